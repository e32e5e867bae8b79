/*
 * Mutable record for one video: file path, folder index, icon resource, folder name and position
 * within its folder. Fields are public and also have setters, and sortOrder has no getter.
 */
package videos.model;

public class VideoItem {
  public String path;
  public int index;
  public int iconRes;
  public String name;
  public int sortOrder;

  public String getPath() {
    return path;
  }

  public int getIndex() {
    return index;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getName() {
    return name;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setName(String name) {
    this.name = name;
  }
}
