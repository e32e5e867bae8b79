/*
 * Orders folder names alphabetically ignoring case, so "beach" sorts before "City" and "Album"
 * ties with "album".
 */
package app.gallery;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator<String> {
    public final AlbumAdapter adapter;

    public CaseInsensitiveComparator(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(String first, String second) {
        return first.compareToIgnoreCase(second);
    }
}
