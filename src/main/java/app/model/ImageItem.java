package app.model;

/**
 * One picture on the device: its file path and the name of the folder (bucket) it sits in.
 */
public class ImageItem {

    public String imagePath;
    public String title;
    public String folderId;

    public ImageItem() {
    }

    public ImageItem(String imagePath, String title, String folderId) {
        this.imagePath = imagePath;
        this.title = title;
        this.folderId = folderId;
    }

    public String getImagePath() {
        return imagePath;
    }
}
