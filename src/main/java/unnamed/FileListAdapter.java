/*
 * Binds FileItem rows for FZ_Files_List and keeps the set of ticked items, which the screen reads
 * back through getSelectedItems. Each bind sets the row's text, tick state and controls from the
 * adapter's type. Rows of "zip" and "unzip" lists hide the tick, and only "zip" rows show Extract
 * and open the archive's entry list on tap. Delete and Extract hand the work back to the owning
 * activity through deleteFileAt, pendingAction and openTypeScreen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.zipfile.FZ_UI.FZ_Files_List;
import com.valtetro.zipfile.FZ_UI.FZ_Zip_Files_List;
import com.valtetro.zipfile.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The rows of FZ_Files_List. Rows of other lists than zip and unzip can be ticked for zipping; a
 * zip row opens the archive's entries and has an Extract control.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {

    public Context context;
    public ArrayList<FileItem> items;
    public String type;
    public FZ_Files_List activity;
    /**
     * FileItem does not override equals or hashCode, so membership is by object identity: a new
     * FileItem for the same path after a rescan is not ticked.
     */
    public HashSet<FileItem> selected = new HashSet<>();

    public FileListAdapter(Context context, ArrayList<FileItem> items, String type, FZ_Files_List activity) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.activity = activity;
    }

    /**
     * Walks items rather than the set, so the result follows list order and leaves out ticked
     * items that are no longer in the list.
     */
    public ArrayList<FileItem> getSelectedItems() {
        ArrayList<FileItem> selectedItems = new ArrayList<>();
        for (FileItem item : items) {
            if (selected.contains(item)) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public void refresh() {
        notifyDataSetChanged();
        // Only an empty list calls back to the activity; a non-empty one just redraws.
        if (items.isEmpty()) {
            activity.showLoading();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        final FileItem item = items.get(position);
        final boolean zipList = type.equals("zip");
        holder.name.setText(item.getName());
        holder.info.setText(item.getSize() + "  " + item.getDate() + "  " + item.getAccess());
        holder.tick.setVisibility(zipList || type.equals("unzip") ? View.GONE : View.VISIBLE);
        // The listener is cleared before setChecked because a recycled holder still carries the
        // previous row's listener. Without this, restoring the tick would add or remove that other
        // row's item from the set.
        holder.tick.setOnCheckedChangeListener(null);
        holder.tick.setChecked(selected.contains(item));
        holder.tick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    selected.add(item);
                } else {
                    selected.remove(item);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteFileAt(item.getPath());
            }
        });
        holder.extract.setVisibility(zipList ? View.VISIBLE : View.GONE);
        holder.extract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extraction runs on the main thread and finishes before the next screen opens.
                // ZipManager logs errors rather than throwing, so a failed extract still opens the
                // screen.
                new ZipManager().unzip(item.getPath(), AppPaths.tempDir);
                activity.pendingAction = "a1";
                activity.openTypeScreen();
            }
        });
        // Only zip rows open on tap, and the archive's path travels to the entry list in the
        // "path" extra.
        if (zipList) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FZ_Zip_Files_List.class);
                    intent.putExtra("path", item.getPath());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind can skip the lookups.
     */
    public static class FileHolder extends RecyclerView.ViewHolder {
        public CheckBox tick;
        public TextView name;
        public TextView info;
        public Button extract;
        public Button delete;

        public FileHolder(View view) {
            super(view);
            tick = view.findViewById(R.id.file_tick);
            name = view.findViewById(R.id.file_name);
            info = view.findViewById(R.id.file_info);
            extract = view.findViewById(R.id.file_extract);
            delete = view.findViewById(R.id.file_delete);
        }
    }
}
