/*
 * Shows every record under the Firebase "uploader" node as a scrolling list and keeps it in step
 * with the database. onCreateView inflates the layout, sets up the RecyclerView and registers a
 * value listener. That listener's callback rebuilds mUploads and hands it to a fresh ListAdapter,
 * and onDestroyView removes that same listener. The progress bar stays visible until the first
 * data or error callback arrives.
 */
package com.dalladex.amazone_india;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class App_store extends Fragment {

    private RecyclerView mRecyclerview;
    private ListAdapter mAdapter;
    private List<ImageUpload> mUploads;
    private DatabaseReference mDatabaseRef;
    /**
     * Kept so onDestroyView can detach exactly the listener that was added; without that,
     * callbacks would keep arriving and touching views after they are gone.
     */
    private ValueEventListener mDBListener;
    private ProgressBar progressBar;
    TextView textView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_app_store, container, false);

        mRecyclerview = (RecyclerView)v.findViewById(R.id.recycler_view);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need not trigger a relayout of the list itself.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        progressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
        mUploads = new ArrayList<>();

        mDatabaseRef = FirebaseDatabase.getInstance().getReference("uploader");
         mDBListener = mDatabaseRef.addValueEventListener(new ValueEventListener() {
             @Override
             public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                 // Each callback delivers the whole node, so the list is emptied first; without
                 // this every change would append duplicates of rows already shown.
                 mUploads.clear();

                 for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {

                     ImageUpload upload = postSnapshot.getValue(ImageUpload.class);
                     mUploads.add(upload);

                 }
                    // A new adapter is built on every change, always over the same mUploads list
                    // object.
                    mAdapter = new ListAdapter(getActivity(), mUploads);

                     mRecyclerview.setAdapter(mAdapter);
                     progressBar.setVisibility(View.INVISIBLE);
             }

             @Override
             public void onCancelled(@NonNull DatabaseError databaseError) {

                 // Shows the database error text and hides the spinner, so the screen does not
                 // keep loading with an empty list.
                 Toast.makeText(getActivity(),databaseError.getMessage(),Toast.LENGTH_SHORT).show();
                 progressBar.setVisibility(View.INVISIBLE);
             }
         });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDatabaseRef.removeEventListener(mDBListener);
    }
}
