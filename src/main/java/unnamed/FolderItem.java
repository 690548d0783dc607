/*
 * Holds one folder's name and path, both fixed at creation, and a video count that starts at zero
 * and rises by one with each addVideo call from AppUtils.resetFolders.
 */
package unnamed;

public class FolderItem {
    private final String name;
    private final String path;
    /** How many videos lie directly in the folder. */
    private int count;

    public FolderItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public void addVideo() {
        count++;
    }
}
