/*
 * Plain holder of one video's file name, absolute path and size, filled through its setters by
 * VideoLoader. All fields stay null or zero until set.
 */
package unnamed;

public class VideoItem {
    private String name;
    private String path;
    /** Whole megabytes. */
    private long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
