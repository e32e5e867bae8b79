package image.layout;

/**
 * @description 项目加载监听器
 */

public interface ItemListener {
}
