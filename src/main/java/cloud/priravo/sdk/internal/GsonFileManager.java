/*
 * Serializes objects with Gson into JSON files in a "priravo" folder under the app's files
 * directory. Both methods are synchronized on the instance, so a read and a write through the same
 * manager never interleave. A missing file reads as null.
 */
package cloud.priravo.sdk.internal;

import android.content.Context;

import cloud.priravo.sdk.SdkLogger;
import cloud.priravo.sdk.internal.interfaces.FileManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * JSON files under files/priravo of the host application. A write goes to a temporary file first,
 * so a reader never sees half a file.
 */
public class GsonFileManager implements FileManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File directory;
    private final Gson gson;

    public GsonFileManager(Context context, Gson gson) {
        // The folder is not created here. write creates it on demand, and until then read finds no
        // file and returns null.
        this.directory = new File(context.getFilesDir(), "priravo");
        this.gson = gson;
    }

    @Override
    public synchronized <T> T read(String fileName, Class<T> type) {
        File file = new File(directory, fileName);
        if (!file.exists()) {
            return null;
        }
        // Any exception, JSON parse errors included, is logged and treated like a missing file.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            SdkLogger.logger.error("Could not read " + fileName, e);
            return null;
        }
    }

    @Override
    public synchronized boolean write(String fileName, Object value) {
        // mkdirs is tried only when the folder is missing. If creating it fails, the write reports
        // false without touching any file.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return false;
        }
        // The data goes to a sibling file first, so writing layout.json produces layout.json.tmp,
        // which is then renamed into place.
        File temporary = new File(directory, fileName + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temporary), UTF_8)) {
            gson.toJson(value, writer);
        } catch (IOException e) {
            SdkLogger.logger.error("Could not write " + fileName, e);
            return false;
        }
        // The outcome of the rename is the result of write.
        return temporary.renameTo(new File(directory, fileName));
    }
}
