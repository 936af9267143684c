/*
 * Shows the video entries from the local media database as a grid and lets the user select them
 * into the same four-entry DataHolder list that the image grid uses. onCreateView prepares the
 * database and views, then starts GetMediaTask. The task loads the video rows in the background,
 * keeps those whose files exist and deletes the rest, then installs a GalleryAdapter or shows a
 * no-data message. Taps toggle membership, with cotains testing and removing an entry by id.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.GalleryAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryVideoFragment extends Fragment {

	CommonClass commonClass;
	GridView grid_view;
	GalleryAdapter adapter;

	TextView tv_empty;
	/**
	 * Created and prepared in onCreateView before GetMediaTask reads from it on a background
	 * thread.
	 */
	DataBaseManager databaseManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.galllery_grid, container, false);
		commonClass = new CommonClass(getActivity());

		grid_view = (GridView) view.findViewById(R.id.grid_view);
		databaseManager = new DataBaseManager(getActivity());
		databaseManager.createDatabase();
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		tv_empty.setText(getResources().getString(R.string.please_wait));
		// The empty view shows please-wait until an adapter is set, or the not-found text if the
		// load returns nothing.
		grid_view.setEmptyView(tv_empty);
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GalleryModel model = (GalleryModel) parent
						.getItemAtPosition(position);

				ImageView select_Image = (ImageView) view
						.findViewById(R.id.image_show);
				// The limit is checked against the shared list, so images already chosen on the
				// other grid count toward the four.
				if (DataHolder.getInstance().getGalleryList().size() < 4) {
					// A true result means cotains has already removed the entry, so only the tick
					// and flag need clearing.
					if (cotains(model)) {
						select_Image.setVisibility(View.GONE);
						model.setFileSelected(false);
					} else {
						model.setFileSelected(true);
						select_Image.setVisibility(View.VISIBLE);
						DataHolder.getInstance().getGalleryList().add(model);
					}
				} else {
					// At the limit a selected item can still be removed, but an unselected one
					// only triggers the warning.
					if (cotains(model)) {
						select_Image.setVisibility(View.GONE);
						model.setFileSelected(false);
					} else {
						commonClass
								.showToast("You cannot select more than 4 files");
					}
				}
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		});

		new GetMediaTask().execute();
		return view;
	}

	// Removes the model from the selection if present; returns whether it was selected.
	private boolean cotains(GalleryModel model) {
		boolean isContain = false;
		int deletionPos = -1;
		for (int i = 0; i < DataHolder.getInstance().getGalleryList().size(); i++) {
			if (DataHolder.getInstance().getGalleryList().get(i).getId()
					.equals(model.getId())) {
				isContain = true;
				deletionPos = i;
				break;
			}
		}
		if (deletionPos != -1) {
			DataHolder.getInstance().getGalleryList().remove(deletionPos);
		}
		return isContain;
	}

	class GetMediaTask extends
			AsyncTask<Void, Void, ArrayList<GalleryModel>> {
		@Override
		protected ArrayList<GalleryModel> doInBackground(Void... params) {
			// The query and the file checks in getVideoList run off the main thread.
			List<MediaTable> list = databaseManager.mediaVideoList();
			ArrayList<GalleryModel> mFiles = getVideoList(list);
			return mFiles;
		}

		@Override
		protected void onPostExecute(ArrayList<GalleryModel> result) {
			super.onPostExecute(result);
			// Guards the UI work that runs after the background load, so an exception is printed
			// rather than crashing.
			try {
				if (result != null && result.size() > 0) {
					adapter = new GalleryAdapter(getActivity(), result, 1);
					grid_view.setAdapter(adapter);
				} else {
					tv_empty.setText(getResources().getString(
							R.string.not_data_found));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private ArrayList<GalleryModel> getVideoList(List<MediaTable> list) {
		List<MediaTable> mediaList = new ArrayList<MediaTable>();
		ArrayList<GalleryModel> mFiles = new ArrayList<GalleryModel>();
		for (int i = 0; i < list.size(); i++) {
			File f = new File(list.get(i).getFilePath());
			if (f != null && f.exists()) {
				GalleryModel model = new GalleryModel();
				// A VIDEO prefix on the row position keeps these ids from clashing with the image
				// grid's IMG ids in the shared selection.
				model.setId("VIDEO" + i);
				model.setMediaObject(list.get(i));
				mFiles.add(model);
			} else {
				mediaList.add(list.get(i));
			}
		}
		// Drop database entries whose files no longer exist
		for (MediaTable mediaModel : mediaList) {
			databaseManager.deleteMediaByObject(mediaModel);
		}
		return mFiles;
	}
}
