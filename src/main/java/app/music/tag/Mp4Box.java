/*
 * Builds MP4 boxes as an in-memory tree and turns them into bytes. A node is either a leaf holding
 * data or a composite holding children. setData and addChild keep that rule and recompute the
 * cached size, which toBytes uses as its output length. Build and fill children before adding
 * them, because a parent reads each child's cached size when it recounts. findChild looks nodes up
 * by dotted id paths.
 */
package app.music.tag;

/**
 * MP4 box: a 4-byte size and 4-char id header, an optional flags
 * byte with 3 extra bytes, then either data bytes (leaf) or child nodes
 * (composite).
 */
public class Mp4Box {

    /**
     * Four characters packed big-endian, so "moov" becomes 0x6D6F6F76.
     */
    public int id;
    public int size;
    /**
     * A negative value means there is no flags header; the 8-byte constructor stores -1.
     */
    public byte flags;
    /**
     * Only the low 24 bits are ever written.
     */
    public int extra;
    public byte[] data;
    public Mp4Box[] children;

    /** Node with an 8-byte header (size + id). */
    public Mp4Box(String id) {
        size = 8;
        this.id = parseId(id);
        data = null;
        children = null;
        flags = -1;
        extra = 0;
    }

    /** Node with a 12-byte header (size + id + flags + extra). */
    public Mp4Box(String id, byte flags, int extra) {
        size = 12;
        this.id = parseId(id);
        data = null;
        children = null;
        this.flags = flags;
        this.extra = extra;
    }

    private int parseId(String id) {
        int n = 0;
        n |= ((byte) id.charAt(0)) << 24;
        n |= ((byte) id.charAt(1)) << 16;
        n |= ((byte) id.charAt(2)) << 8;
        n |= ((byte) id.charAt(3));
        return n;
    }

    private void updateSize() {
        // A non-negative flags value adds the 4 flags and extra bytes to the 8-byte size and id
        // header.
        int size = (flags >= 0 ? 12 : 8);
        // Data takes precedence over children; for example, a 12-byte-header node with 20 data
        // bytes gets size 32.
        if (data != null) {
            size += data.length;
        } else if (children != null) {
            for (Mp4Box c : children) {
                // Reads each child's cached size, so a child changed after it was added does not
                // change this total.
                size += c.getSize();
            }
        }
        this.size = size;
    }

    public boolean setData(byte[] data) {
        // Leaf and composite are exclusive: data is refused once any child exists.
        if ((children != null) || (data == null)) {
            return false;
        }
        this.data = data;
        updateSize();
        return true;
    }

    public int getSize() {
        return size;
    }

    public int getId() {
        return id;
    }

    public String getIdString() {
        String s = "";
        s += (char) ((byte) ((id >> 24) & 0xFF));
        s += (char) ((byte) ((id >> 16) & 0xFF));
        s += (char) ((byte) ((id >> 8) & 0xFF));
        s += (char) ((byte) ((id) & 0xFF));
        return s;
    }

    @Override
    public String toString() {
        byte[] b = toBytes();
        String s = "";
        for (int i = 0; i < b.length; ++i) {
            // Hex dump of toBytes with eight values per line. A newline comes before every eighth
            // byte, and commas separate the values, with a space after each one except a line's
            // last.
            if ((i % 8 == 0) && (i > 0)) {
                s += "\n";
            }
            s += String.format("0x%02X", b[i]);
            if (i < b.length - 1) {
                s += ",";
                if (i % 8 < 7) {
                    s += " ";
                }
            }
        }
        s += "\n";
        return s;
    }

    public boolean addChild(Mp4Box child) {
        if ((data != null) || (child == null)) {
            return false;
        }
        // The array grows by one copy per call and keeps children in insertion order, which is
        // also the order they are written.
        int childrenUpdatedLen = (children != null ? children.length + 1 : 1);
        Mp4Box[] childrenNew = new Mp4Box[childrenUpdatedLen];
        if (children != null) {
            System.arraycopy(children, 0, childrenNew, 0, children.length);
        }
        childrenNew[childrenNew.length - 1] = child;
        children = childrenNew;
        // For example, an 8-byte "moov" node that gains a 16-byte child becomes 24.
        updateSize();
        return true;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Walk the tree using dot-separated ID strings.
     */
    public Mp4Box findChild(String idPath) {
        if (children == null) {
            return null;
        }
        // Limit 2 splits "moov.udta.meta" into "moov" and "udta.meta", and the first matching
        // child resolves the rest.
        String[] parts = idPath.split("\\.", 2);
        for (Mp4Box child : children) {
            if (child.getIdString().equals(parts[0])) {
                if (parts.length == 1) {
                    return child;
                }
                return child.findChild(parts[1]);
            }
        }
        return null;
    }

    public byte[] toBytes() {
        // The buffer length comes from the cached size, so it must equal the header plus the data
        // or children bytes.
        byte[] b = new byte[size];
        int i = 0;
        b[i++] = (byte) ((size >> 24) & 0xFF);
        b[i++] = (byte) ((size >> 16) & 0xFF);
        b[i++] = (byte) ((size >> 8) & 0xFF);
        b[i++] = (byte) (size & 0xFF);
        b[i++] = (byte) ((id >> 24) & 0xFF);
        b[i++] = (byte) ((id >> 16) & 0xFF);
        b[i++] = (byte) ((id >> 8) & 0xFF);
        b[i++] = (byte) (id & 0xFF);
        if (flags >= 0) {
            b[i++] = flags;
            b[i++] = (byte) ((extra >> 16) & 0xFF);
            b[i++] = (byte) ((extra >> 8) & 0xFF);
            b[i++] = (byte) (extra & 0xFF);
        }
        // Data is copied right after the header; i is not advanced because nothing follows it.
        if (data != null) {
            System.arraycopy(data, 0, b, i, data.length);
        } else if (children != null) {
            // Children are written recursively in order, each one directly after the previous one.
            for (Mp4Box child : children) {
                byte[] cb = child.toBytes();
                System.arraycopy(cb, 0, b, i, cb.length);
                i += cb.length;
            }
        }
        return b;
    }
}
