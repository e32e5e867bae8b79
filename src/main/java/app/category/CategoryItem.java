package app.category;

/**
 * One category entry: id, image paths, name and auto id, each annotated with its response key.
 */
public class CategoryItem {
    @e.k.e.a.a_2
    @e.k.e.a.c_2("id")
    public String itemId;
    /**
     * Appended to PrefsManager.getDataUrl() by CategoryAdapter, so this is a path, not a full URL.
     */
    @e.k.e.a.a_2
    @e.k.e.a.c_2("image")
    public String image;
    @e.k.e.a.a_2
    @e.k.e.a.c_2("name")
    public String name;
    /**
     * Read from the "image1" key.
     */
    @e.k.e.a.a_2
    @e.k.e.a.c_2("image1")
    public String previewImage;
    /**
     * Boxed, so it can be null; CategoryClickListener passes it to onCategorySelected as is.
     */
    @e.k.e.a.a_2
    @e.k.e.a.c_2("auto_id")
    public Integer autoId ;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    public String getItemId() {
        return itemId;
    }

    public String getImage() {
        return image;
    }
    public String getPreviewImage() {
        return previewImage;
    }
    public String getName() {
        return name;
    }


    public Integer getAutoId() {
        return autoId;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setAutoId(Integer autoId) {
        this.autoId = autoId;
    }
}
