package nl.alverex.model;

import java.io.File;

/**
 * A file picked on the device, read into memory for an upload.
 */
public class LocalFile {
    private final String fileName;
    private final byte[] byteArray;

    public LocalFile(String path, byte[] byteArray) {
        this.fileName = new File(path).getName();
        this.byteArray = byteArray;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getByteArray() {
        return byteArray;
    }
}
