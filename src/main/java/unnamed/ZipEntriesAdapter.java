/*
 * Shows a list of strings, one per row, in the platform's single-line text layout. Callers change
 * the entries list they passed in and then call refresh. Refresh redraws every row, because the
 * adapter keeps no copy and does not track what changed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The rows of FZ_Zip_Files_List: one entry of the archive a row.
 */
public class ZipEntriesAdapter extends RecyclerView.Adapter<ZipEntriesAdapter.EntryHolder> {

    public Context context;
    public ArrayList<String> entries;

    public ZipEntriesAdapter(Context context, ArrayList<String> entries) {
        this.context = context;
        this.entries = entries;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        holder.text.setText(entries.get(position));
    }

    public static class EntryHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public EntryHolder(View view) {
            super(view);
            // text1 is the TextView id inside simple_list_item_1, the layout inflated above.
            text = view.findViewById(android.R.id.text1);
        }
    }
}
