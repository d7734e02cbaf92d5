/* Stand-in for Firebase Storage (see FirebaseStorage): hears an upload's progress. */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
