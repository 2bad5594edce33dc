package unnamed;

/**
 * A file that a scan found: its name, path, readable size, type, date and read/write state.
 */
public class FileItem {

    public String name;
    public String path;
    public String size;
    public String type;
    public String date;
    public String access;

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
