/* Stand-in for Firebase Storage (see FirebaseStorage): a path under the storage folder. */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path + "/" + pathString);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri);
    }

    public Task<Uri> getDownloadUrl() {
        // Resolves at once to a local file Uri, where Firebase fetches an https download URL.
        return Tasks.forResult(Uri.fromFile(getFile()));
    }

    File getFile() {
        return new File(storage.folder, path);
    }
}
