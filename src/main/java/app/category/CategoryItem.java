/*
 * Gson model for one category entry, filled from the JSON keys id, image, name, image1 and
 * auto_id. @Expose matters only when Gson is built to skip fields without it. Keys missing from
 * the JSON leave their fields null, and autoId is a boxed Integer, so it is null too rather than
 * 0.
 */
package app.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryItem {
    @Expose
    @SerializedName("id")
    public String itemId;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("image1")
    public String previewImage;
    @Expose
    @SerializedName("auto_id")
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
