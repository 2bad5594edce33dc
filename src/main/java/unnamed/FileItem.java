/*
 * Holds the fields of one scanned file as ready-made strings, and none of them change after
 * construction. The type value is stored but has no getter, so nothing outside the class can read
 * it.
 */
package unnamed;

/**
 * A file that a scan found: its name, path, readable size, type, date and read/write state.
 */
public class FileItem {

    private final String name;
    private final String path;
    private final String size;
    private final String type;
    private final String date;
    private final String access;

    public FileItem(String name, String path, String size, String type, String date, String access) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.type = type;
        this.date = date;
        this.access = access;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public String getAccess() {
        return access;
    }
}
