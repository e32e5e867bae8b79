package util.common;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils
{
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
            try
            {
                closeable.close();
            } catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
    }

    /**
     * Precondition: target needs a parent path, because getParentFile() is used before the try. Any
     * open or copy failure is rethrown unchecked, and both streams are closed either way.
     */
    public static void copyFile(File source, File target)
    {
        target.getParentFile().mkdirs();
        InputStream inputStream;
        OutputStream outputStream;

        inputStream = null;
        outputStream = null;

        try
        {
            inputStream = new FileInputStream(source);
            // 0x100000 gives a 1,048,576-byte (1 MiB) write buffer.
            outputStream = new BufferedOutputStream(new FileOutputStream(target), 0x100000);
            copyStream(inputStream, outputStream);
        } catch (Exception exception)
        {
            throw new RuntimeException(exception);
        } finally
        {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Copies in 1024-byte chunks until end of stream, then flushes. Neither stream is closed here;
     * the caller owns them.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException
    {
        byte b[] = new byte[1024];
        do
        {
            int i = inputStream.read(b);
            if (i != -1)
                outputStream.write(b, 0, i);
            else
            {
                outputStream.flush();
                return;
            }
        } while (true);
    }

    /**
     * Files and subdirectories are always removed. The directory at path is removed too only when
     * deleteSelf is true.
     */
    public static void deleteDirectory(String path, boolean deleteSelf)
    {
        File file = new File(path);
        int i;
        if (file.exists())
        {
            File files[] = file.listFiles();
            // listFiles is null when path is not a readable directory, and then nothing is deleted,
            // even with deleteSelf set.
            if (files != null)
            {
                for (i = 0; i < files.length; i++)
                    if (files[i].isFile())
                        files[i].delete();
                    else if (files[i].isDirectory())
                        deleteDirectory(files[i].getAbsolutePath(), true);

                if (deleteSelf)
                    file.delete();
            }
        }
    }
}
