/*
 * Collects seller and app details in text fields and lets the user pick one main image, five
 * screenshot images and an APK file. It then uploads all seven files to Firebase Storage under
 * "uploads/" and writes one record to the Realtime Database node "uploader" holding the text
 * values and the seven download URLs. Picks come back through onActivityResult, which stores each
 * Uri in its own field. The upload button starts seven parallel uploads, and each success stores a
 * download-URL task in a shared field and calls saveImageUpload. Only the call made after all
 * seven tasks are set waits on them and writes the record. Picking the APK first needs
 * READ_EXTERNAL_STORAGE, requested with code 9 and retried from onRequestPermissionsResult.
 */
package com.dalladex.amazone_india;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class Upload_apk extends Fragment {

    FirebaseDatabase firebaseDatabase;

    /**
     * Record written to the database; saveImageUpload rebuilds it from the text fields and
     * download URLs each time a full upload round finishes.
     */
    ImageUpload imageUpload;

    private EditText Name;
    private EditText Email;
    private EditText Pass;
    private EditText Price;
    /**
     * These inputs are read only when the record is built, after every upload has finished, so
     * text edited during the upload is what gets saved.
     */
    private EditText Ph,AppTitle,Appdescript;

    //buttons to choose images from gallery and to start the upload
    Button bt1, bt2,btnss1,btnss2,btnss3,btnss4,btnss5;

    //imageview to show uploaded various image
    private ImageView imageView,imagess1,imagess2,imagess3,imagess4,imagess5;

    //uri to store file
    private Uri apkUri;

    //firebase objects for storage and database
    private DatabaseReference mDatabaseRef;
    /**
     * Root of the storage folder; each upload becomes a child named by the current time in
     * milliseconds plus a suffix and extension.
     */
    private StorageReference mStorageRef;

    /**
     * Main image picked with REQUEST_CODE; stays null until a pick succeeds, and the upload button
     * refuses to start while it or any other slot is null.
     */
    private Uri imageUri;
    /**
     * Screenshot slots 1 to 5, each filled only by its own request code in onActivityResult.
     */
    private Uri imagess1uri;
    private Uri imagess2uri;
    private Uri imagess3uri;
    private Uri imagess4uri;
    private Uri imagess5uri;

    //Textview show uploaded images
    TextView tv,tvss1,tvss2,tvss3,tvss4,tvss5;
    FirebaseStorage firebaseStorage;


    /**
     * Download-URL tasks in a fixed order: urlTask is the main image, urlTask1 to urlTask5 are the
     * screenshots and urlTask6 is the APK. saveImageUpload does nothing until all seven are
     * non-null.
     */
    Task<Uri> urlTask,urlTask1,urlTask2,urlTask3,urlTask4,urlTask5,urlTask6;
    /**
     * Resolved URLs in the same order as the tasks, filled from the whenAllSuccess result list.
     */
    Uri downloadUrl,downloadUrl1,downloadUrl2,downloadUrl3,downloadUrl4,downloadUrl5,downloadUrl6;
    //image request codes
    public static final int REQUEST_CODE = 1;
    /**
     * Request codes 1 to 6 map one-to-one onto the main image and the five screenshot slots; the
     * APK picker uses 86 instead.
     */
    public static final int REQUEST_CODE1 = 2;
    public static final int REQUEST_CODE2 = 3;
    public static final int REQUEST_CODE3 = 4;
    public static final int REQUEST_CODE4 = 5;
    public static final int REQUEST_CODE5 = 6;
    ProgressDialog progressDialog;
    /**
     * Storage folder and database node used by every upload round.
     */
    public static final String FB_STORAGE_PATH = "uploads/";
    public static final String FB_DATABASE_PATH = "uploader";
    Button btn_select_apk;
    TextView tvapk;


    /**
     * Inflates the layout, resolves the Firebase references and the views, and wires every pick
     * and upload button. Nothing is uploaded here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_upload_apk,container,false);

        mStorageRef = FirebaseStorage.getInstance().getReference(FB_STORAGE_PATH);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference(FB_DATABASE_PATH);
        firebaseStorage = FirebaseStorage.getInstance();
        firebaseDatabase = FirebaseDatabase.getInstance();

        imageView = (ImageView) view.findViewById(R.id.etimage);
        imagess1 = (ImageView) view.findViewById(R.id.imagess1);
        imagess2 = (ImageView) view.findViewById(R.id.imagess2);
        imagess3 = (ImageView) view.findViewById(R.id.imagess3);
        imagess4 = (ImageView) view.findViewById(R.id.imagess4);
        imagess5 = (ImageView) view.findViewById(R.id.imagess5);
        Name = (EditText) view.findViewById(R.id.etname);
        Email = (EditText) view.findViewById(R.id.etemail);
        Pass = (EditText) view.findViewById(R.id.etpassword);
        Price = (EditText) view.findViewById(R.id.etprice);
        Ph = (EditText) view.findViewById(R.id.etphone);
        AppTitle = (EditText) view.findViewById(R.id.ettitle);
        Appdescript = (EditText) view.findViewById(R.id.etdescrip);

        tv = (TextView) view.findViewById(R.id.upload_tv);
        tvss1 = (TextView) view.findViewById(R.id.tvss1);
        tvss2 = (TextView) view.findViewById(R.id.tvss2);
        tvss3 = (TextView) view.findViewById(R.id.tvss3);
        tvss4 = (TextView) view.findViewById(R.id.tvss4);
        tvss5 = (TextView) view.findViewById(R.id.tvss5);

        bt1 = (Button) view.findViewById(R.id.browsebtn);
        btnss1 = (Button) view.findViewById(R.id.btnss1);
        btnss2 = (Button) view.findViewById(R.id.btnss2);
        btnss3 = (Button) view.findViewById(R.id.btnss3);
        btnss4 = (Button) view.findViewById(R.id.btnss4);
        btnss5 = (Button) view.findViewById(R.id.btnss5);
        bt2 = (Button) view.findViewById(R.id.upload_btn);
        btn_select_apk = (Button) view.findViewById(R.id.browse_apk_btn);
        tvapk = (TextView) view.findViewById(R.id.upload_apk_tv);

        btn_select_apk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the read permission already granted, the APK picker opens at once;
                // otherwise the system dialog is shown with request code 9, and its answer reaches
                // onRequestPermissionsResult.
                if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ){
                    selectApk();
                }else{
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},9);
                }
            }
        });


        // Each image button opens a chooser with its own request code, which is how
        // onActivityResult knows which slot and preview to fill.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_CODE);
            }
        });

        btnss1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_CODE1);
            }
        });
        btnss2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_CODE2);
            }
        });
        btnss3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_CODE3);
            }
        });
        btnss4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_CODE4);
            }
        });
        btnss5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_CODE5);
            }
        });




        // Starts one upload round, but only when all six images and the APK have been chosen.
        bt2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                if (imageUri != null && imagess1uri != null && imagess2uri != null && imagess3uri != null
                        && imagess4uri != null && imagess5uri != null && apkUri != null) {
                    // One dialog is shared by every callback of this round. Only the APK upload
                    // updates its progress bar, and the first failure or the final save dismisses
                    // it.
                    final ProgressDialog pd = new ProgressDialog(getContext());
                    pd.setTitle("Uploading Image....");
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setProgress(0);
                    pd.show();

                    // Hides the six image pick buttons and their labels while uploading. The APK
                    // picker and the upload button stay visible.
                    bt1.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);

                    btnss1.setVisibility(View.GONE);
                    tvss1.setVisibility(View.GONE);

                    btnss2.setVisibility(View.GONE);
                    tvss2.setVisibility(View.GONE);

                    btnss3.setVisibility(View.GONE);
                    tvss3.setVisibility(View.GONE);

                    btnss4.setVisibility(View.GONE);
                    tvss4.setVisibility(View.GONE);

                    btnss5.setVisibility(View.GONE);
                    tvss5.setVisibility(View.GONE);

                    // Clears tasks left over from an earlier round, so saveImageUpload waits for
                    // all seven tasks of this round instead of mixing in old ones.
                    urlTask = urlTask1 = urlTask2 = urlTask3 = urlTask4 = urlTask5 = urlTask6 = null;
                    // Shared by the seven uploads and by the combined URL wait. Any single failure
                    // dismisses the dialog and shows the message, but the other uploads are not
                    // cancelled.
                    final OnFailureListener uploadFailed = new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            pd.dismiss();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    };

                    // Names the file from the time and the extension of its content type. For
                    // example, an image/jpeg pick at millisecond 1234 becomes "1234.jpg". If the
                    // type has no known extension, the concatenation yields the text "null" as the
                    // extension.
                    final StorageReference riversRef = mStorageRef.child(System.currentTimeMillis() + "." +getImageExt(imageUri));
                    riversRef.putFile(imageUri)

                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                    // getDownloadUrl returns a task, not the URL itself; it is
                                    // stored here and resolved later together with the other six.
                                    urlTask = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                                    // The seven success callbacks run in whatever order the
                                    // uploads finish. Each one calls saveImageUpload, and every
                                    // call before the seventh returns early.
                                    saveImageUpload(pd, uploadFailed);
                                }
                            }).addOnFailureListener(uploadFailed);

                    // The "ss1" to "ss5" suffixes keep screenshot names apart from the main image
                    // and from each other when they start in the same millisecond, e.g. "1234.jpg"
                    // and "1234ss1.jpg".
                    final StorageReference riversRef1 = mStorageRef.child(System.currentTimeMillis() + "ss1." +getImageExt(imagess1uri));
                    riversRef1.putFile(imagess1uri)


                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                    urlTask1 = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                                    saveImageUpload(pd, uploadFailed);
                                }
                            }).addOnFailureListener(uploadFailed);

                    final StorageReference riversRef2 = mStorageRef.child(System.currentTimeMillis() + "ss2." +getImageExt(imagess2uri));
                    riversRef2.putFile(imagess2uri)


                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                    urlTask2 = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                                    saveImageUpload(pd, uploadFailed);
                                }
                            }).addOnFailureListener(uploadFailed);

                    final StorageReference riversRef3 = mStorageRef.child(System.currentTimeMillis() + "ss3." +getImageExt(imagess3uri));
                    riversRef3.putFile(imagess3uri)


                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                    urlTask3 = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                                    saveImageUpload(pd, uploadFailed);
                                }
                            }).addOnFailureListener(uploadFailed);

                    final StorageReference riversRef4 = mStorageRef.child(System.currentTimeMillis() + "ss4." +getImageExt(imagess4uri));
                    riversRef4.putFile(imagess4uri)


                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                    urlTask4 = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                                    saveImageUpload(pd, uploadFailed);
                                }
                            }).addOnFailureListener(uploadFailed);

                    final StorageReference riversRef5 = mStorageRef.child(System.currentTimeMillis() + "ss5." +getImageExt(imagess5uri));
                    riversRef5.putFile(imagess5uri)


                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                    urlTask5 = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                                    saveImageUpload(pd, uploadFailed);
                                }
                            }).addOnFailureListener(uploadFailed);


                    // The APK name always ends in ".apk", whatever its content type says.
                    final StorageReference riversRef6 = mStorageRef.child(System.currentTimeMillis() + "." + "apk");
                    riversRef6.putFile(apkUri)

                            .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                    urlTask6 = taskSnapshot.getMetadata().getReference().getDownloadUrl();
                                    saveImageUpload(pd, uploadFailed);

                                }
                            }).addOnFailureListener(uploadFailed).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // The product is computed in long arithmetic before the cast. For
                            // example, 512 of 2048 bytes gives 100*512/2048 = 25.
                            int currentProgress = (int) (100 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                            pd.setProgress(currentProgress);
                        }
                    });
                } else {
                    // Reached when any of the seven Uris is still null; nothing is uploaded.
                    Toast.makeText(getActivity(), "Please select image & apk file", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return view;
    }

    /**
     * Routes each picker result to its slot by request code. Cancelled picks (a result other than
     * RESULT_OK) leave the slot's previous Uri unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //checking request code and result code
        //if request code matches one of the image request codes and
        //resultCode is RESULT_OK
        //then set image in the image view
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            //Get the Uri of data
            imageUri = data.getData();
            // The Uri is stored before decoding, so if the bitmap cannot be read the preview stays
            // empty but the file is still uploaded later.
            try {
                //Setting image to ImageView
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                imageView.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Same handling as the main image, for screenshot slot 1 and its preview.
        if (requestCode == REQUEST_CODE1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            //Get the Uri of data
            imagess1uri = data.getData();
            try {
                //Setting image to ImageView
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imagess1uri);
                imagess1.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        // Screenshot slot 2.
        if (requestCode == REQUEST_CODE2 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            //Get the Uri of data
            imagess2uri = data.getData();
            try {
                //Setting image to ImageView
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imagess2uri);
                imagess2.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Screenshot slot 3.
        if (requestCode == REQUEST_CODE3 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            //Get the Uri of data
            imagess3uri = data.getData();
            try {
                //Setting image to ImageView
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imagess3uri);
                imagess3.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Screenshot slot 4.
        if (requestCode == REQUEST_CODE4 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            //Get the Uri of data
            imagess4uri = data.getData();
            try {
                //Setting image to ImageView
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imagess4uri);
                imagess4.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Screenshot slot 5.
        if (requestCode == REQUEST_CODE5 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            //Get the Uri of data
            imagess5uri = data.getData();
            try {
                //Setting image to ImageView
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imagess5uri);
                imagess5.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Result of selectApk, which uses code 86. The label shows the last path segment of the
        // chosen Uri rather than the file's display name.
        if(requestCode == 86 && resultCode == Activity.RESULT_OK && data != null){
            apkUri = data.getData();
            tvapk.setText("A file is selected : " + data.getData().getLastPathSegment());
        }

    }
    /**
     * Called after each upload succeeds. Until all seven URL tasks exist it returns at once, so
     * only the call made by the last finishing upload goes on.
     */
    private void saveImageUpload(final ProgressDialog pd, OnFailureListener failureListener) {
        if (urlTask == null || urlTask1 == null || urlTask2 == null || urlTask3 == null
                || urlTask4 == null || urlTask5 == null || urlTask6 == null) {
            return;
        }
        // whenAllSuccess gives its results in argument order, not completion order, so index 0 is
        // the main image, 1 to 5 are the screenshots and 6 is the APK. It fails if any one task
        // fails, which routes to the shared failure listener.
        Tasks.<Uri>whenAllSuccess(urlTask, urlTask1, urlTask2, urlTask3, urlTask4, urlTask5, urlTask6)
                .addOnSuccessListener(new OnSuccessListener<List<Uri>>() {
                    @Override
                    public void onSuccess(List<Uri> urls) {
                        downloadUrl = urls.get(0);
                        downloadUrl1 = urls.get(1);
                        downloadUrl2 = urls.get(2);
                        downloadUrl3 = urls.get(3);
                        downloadUrl4 = urls.get(4);
                        downloadUrl5 = urls.get(5);
                        downloadUrl6 = urls.get(6);
                        // The seven text values come first, followed by the seven URLs in the same
                        // order as the list above.
                        imageUpload = new ImageUpload(

                               Name.getText().toString(),Email.getText().toString(),
                                Pass.getText().toString(),
                                Price.getText().toString(), Ph.getText().toString(),
                                AppTitle.getText().toString(), Appdescript.getText().toString(),
                                downloadUrl.toString(), downloadUrl1.toString(), downloadUrl2.toString(),
                                downloadUrl3.toString(), downloadUrl4.toString(),
                                downloadUrl5.toString(), downloadUrl6.toString());

                        // push() creates a new unique key on the client, so each round adds a new
                        // child under "uploader" instead of overwriting one.
                        String id = mDatabaseRef.push().getKey();
                        mDatabaseRef.child(id).setValue(imageUpload);
                        // The dialog closes and the toast shows as soon as the write is issued;
                        // the result of setValue is not observed here.
                        pd.dismiss();
                        Toast.makeText(getActivity(), "Image & Apk Uploaded", Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(failureListener);
    }

    /**
     * Asks the content resolver for the Uri's MIME type and maps it to an extension, e.g.
     * image/png becomes "png". It returns null when the type is unknown or has no mapping.
     */
    public String getImageExt(Uri uri) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    /**
     * Only a grant for request code 9 opens the APK picker. A denial, an empty result or any other
     * request code shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == 9 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            selectApk();
        }else{
            Toast.makeText(getActivity(),"please provide permission", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a content picker limited to the APK MIME type, without a chooser, and uses request
     * code 86, which onActivityResult stores in apkUri.
     */
    private void selectApk() {
        Intent intent = new Intent();
        intent.setType("application/vnd.android.package-archive");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 86);
    }
}
