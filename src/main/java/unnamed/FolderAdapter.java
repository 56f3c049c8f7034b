/*
 * Backs a RecyclerView of folder rows and filters them by name. It keeps two lists: folders, the
 * full list it was built with, and shownFolders, the rows on screen. shownFolders starts as the
 * same list and is swapped by the filter. Binding shows the name and a count text, and wires a
 * click that maps the row back to its index in folders through VideoFolder.equals, so reported
 * indexes stay those of the full list while filtered.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.wellano.Tube_Video_Player_HD.R;

import java.util.ArrayList;

/**
 * Rows of folders with their number of videos. A tap reports the folder's index in the list the
 * adapter was given, also while a filter shows fewer rows.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(View view, VideoFolder folder, int position);
    }

    public final Context context;
    /**
     * Never replaced; every filter pass runs over this full list.
     */
    public final ArrayList<VideoFolder> folders;
    /**
     * The list rows are bound from; replaced by publishResults on each filter pass.
     */
    public ArrayList<VideoFolder> shownFolders;
    /**
     * Called with the full-list index, not the row position.
     */
    public OnItemClickListener clickListener;

    public FolderAdapter(Context context, ArrayList<VideoFolder> folders, OnItemClickListener clickListener) {
        this.context = context;
        this.folders = folders;
        this.shownFolders = folders;
        this.clickListener = clickListener;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        // Final, so the click handler below keeps the folder bound now, not whatever later sits at
        // this position.
        final VideoFolder folder = shownFolders.get(position);
        holder.name.setText(folder.name);
        int count = folder.videos.size();
        // One video gives "1 video"; two give "2 videos", and zero gives "0 videos".
        holder.count.setText(count + (count == 1 ? " video" : " videos"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // indexOf compares by path. E.g. with folders [Movies, Clips] and the filter
                // leaving only Clips in row 0, a tap reports 1.
                clickListener.onItemClick(view, folder, folders.indexOf(folder));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownFolders.size();
    }

    /** Keeps the folders whose name holds the text, whatever its case; empty text keeps all. */
    @Override
    public Filter getFilter() {
        // Each call returns a new Filter: performFiltering runs on the filter's worker thread and
        // publishResults on the main thread, so shownFolders only changes on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Both sides are lowercased in the default locale, so "mOV" matches "Movies". An
                // empty query is contained in every name and keeps all folders.
                String query = text.toString().toLowerCase();
                ArrayList<VideoFolder> kept = new ArrayList<>();
                for (VideoFolder folder : folders) {
                    if (folder.name.toLowerCase().contains(query)) {
                        kept.add(folder);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                results.count = kept.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                shownFolders = (ArrayList<VideoFolder>) results.values;
                // Rebinds every row, since the new list may differ anywhere.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the two text views of an item_folder row so binding does not look them up again.
     */
    public static class FolderHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView count;

        public FolderHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.folder_name);
            count = (TextView) itemView.findViewById(R.id.folder_count);
        }
    }
}
