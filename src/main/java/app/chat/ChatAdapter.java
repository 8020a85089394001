package app.chat;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateFormatter;
import app.util.FileSizeFormatter;
import app.util.ImageLoader;

import c.r.a.b_2;
import c.r.a.d_2;
import c.r.a.k_2;
import c.r.a.s;
import c.r.a.v;
import c.r.a.x;

import co.prirovex.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type follows the runtime class of each element, and every list change triggers a full
 * notifyDataSetChanged.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The codes only need to be distinct; they link getItemViewType to onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int CHAT_VIEW_TYPE_USER_MESSAGE = 10;
    private static final int CHAT_VIEW_TYPE_FILE_MESSAGE = 20;
    private static final int CHAT_VIEW_TYPE_ADMIN_MESSAGE = 30;

    /**
     * setItems swaps this reference for the caller's list, so later adds and removes change that
     * list too.
     */
    public List<d_2> items = new ArrayList<>();
    public OnItemClickListener listener;
    public OnItemLongClickListener longClickListener;
    public Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addItem(d_2 message) {
        items.add(message);
        notifyDataSetChanged();
    }

    /**
     * Matches on i() and replaces only the first hit at the same index, so order is kept; with no
     * match the list is unchanged.
     */
    public void updateItem(d_2 message) {
        for (int i = 0; i < items.size(); i++) {
            d_2 m = items.get(i);
            if (message.i() == m.i()) {
                items.remove(i);
                items.add(i, message);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof x) {
            return CHAT_VIEW_TYPE_USER_MESSAGE;
        } else if (items.get(position) instanceof b_2) {
            return CHAT_VIEW_TYPE_ADMIN_MESSAGE;
        } else if (items.get(position) instanceof k_2) {
            return CHAT_VIEW_TYPE_FILE_MESSAGE;
        }

        return -1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A date header is shown when the next item's c() falls on another day, and always on the
        // last item. For example, with items dated Mon, Mon, Tue, headers appear at index 1 and 2.
        d_2 message = items.get(position);
        boolean isNewDay = false;

        if (position < items.size() - 1) {
            d_2 futureMessage = items.get(position + 1);
            if (!DateFormatter.isSameDay(message.c(), futureMessage.c())) {
                isNewDay = true;
            }
        } else if (position == items.size() - 1) {
            isNewDay = true;
        }

        // Switches on the holder's type, which came from getItemViewType for this position.
        switch (holder.getItemViewType()) {
            case CHAT_VIEW_TYPE_USER_MESSAGE:
                UserMessageViewHolder userMessageViewHolder = (UserMessageViewHolder) holder;
                userMessageViewHolder.bind(context, (x) message, isNewDay, listener, longClickListener, position);
                break;
            case CHAT_VIEW_TYPE_FILE_MESSAGE:
                FileViewHolder fileViewHolder = (FileViewHolder) holder;
                fileViewHolder.bind(context, (k_2) message, isNewDay, listener, longClickListener, position);
                break;
            case CHAT_VIEW_TYPE_ADMIN_MESSAGE:
                AdminMessageViewHolder adminMessageViewHolder = (AdminMessageViewHolder) holder;
                adminMessageViewHolder.bind((b_2) message, isNewDay, listener);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHAT_VIEW_TYPE_USER_MESSAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_open_chat_user, parent, false);
            return new UserMessageViewHolder(view);
        } else if (viewType == CHAT_VIEW_TYPE_ADMIN_MESSAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_open_chat_admin, parent, false);
            return new AdminMessageViewHolder(view);
        } else if (viewType == CHAT_VIEW_TYPE_FILE_MESSAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_open_chat_file, parent, false);
            return new FileViewHolder(view);
        }

        return null;
    }

    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setItems(List<d_2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 and shifts every other item by one; the full notify rebinds them so the
     * captured positions are refreshed.
     */
    public void addItemAtTop(d_2 message) {
        items.add(0, message);
        notifyDataSetChanged();
    }

    /**
     * Stops right after removing, because continuing a for-each over a modified list would throw
     * ConcurrentModificationException. Only the first item whose i() matches is removed.
     */
    public void removeItem(long id) {
        for (d_2 message : items) {
            if (message.i() == id) {
                items.remove(message);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public class UserMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText, dateText, leftName, rightName, emptySpace;
        public TextView leftTimeText, rightTimeText, rightMessageText, editedText;
        public ImageView leftProfile, rightProfile, rightTail, leftTail;

        public UserMessageViewHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.text_open_chat_message);
            emptySpace = itemView.findViewById(R.id.tvEmptySpace);
            rightMessageText = itemView.findViewById(R.id.text_open_chat_message_right);
            editedText = itemView.findViewById(R.id.text_open_chat_edited);
            leftTimeText = itemView.findViewById(R.id.text_open_chat_time);
            rightTimeText = itemView.findViewById(R.id.text_open_chat_time_right);
            leftProfile = itemView.findViewById(R.id.image_open_chat_profile);
            rightProfile = itemView.findViewById(R.id.image_open_chat_profile_right);
            dateText = itemView.findViewById(R.id.text_open_chat_date);
            leftName = itemView.findViewById(R.id.tvName);
            rightName = itemView.findViewById(R.id.tvNameRight);
            leftTail = itemView.findViewById(R.id.ivTail);
            rightTail = itemView.findViewById(R.id.ivTailRight);
        }

        /**
         * One layout holds both left and right variants; each bind hides the side that is not
         * used.
         */
        public void bind(Context context, final x message, boolean isNewDay, @Nullable final OnItemClickListener listener, @Nullable final OnItemLongClickListener longClickListener, final int position) {

            v sender = message.o();
            // A sender whose h() equals s.k().h() is drawn on the right, all others on the left.
            // Visibility is set explicitly because a recycled holder keeps the last item's state.
            if (sender.h().equals(s.k().h())) {
                rightTimeText.setVisibility(View.VISIBLE);
                rightMessageText.setVisibility(View.VISIBLE);
                rightTail.setVisibility(View.VISIBLE);
                leftProfile.setVisibility(View.GONE);
                leftName.setVisibility(View.GONE);
                leftTimeText.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                leftTail.setVisibility(View.GONE);

            } else {
                rightProfile.setVisibility(View.GONE);
                rightTimeText.setVisibility(View.GONE);
                rightMessageText.setVisibility(View.GONE);
                rightTail.setVisibility(View.GONE);
                rightName.setVisibility(View.GONE);
                leftProfile.setVisibility(View.VISIBLE);
                leftTimeText.setVisibility(View.VISIBLE);
                leftName.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                leftTail.setVisibility(View.VISIBLE);

            }


            if (isNewDay) {
                dateText.setVisibility(View.VISIBLE);
                emptySpace.setVisibility(View.VISIBLE);
                dateText.setText(DateFormatter.formatDateLabel(message.c()));

                // For today's items, the formatted date is replaced by the R.string.tody text.
                if (DateUtils.isToday(message.c())) {
                    dateText.setText(context.getString(R.string.tody));
                }
            } else {
                emptySpace.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
            }

            messageText.setText(message.m());
            rightMessageText.setText(message.m());
            // The same upper-cased time goes to both sides, since only one side is visible.
            leftTimeText.setText(DateFormatter.formatTimeLabel(message.c()).toUpperCase());
            rightTimeText.setText(DateFormatter.formatTimeLabel(message.c()).toUpperCase());

            if (message.j() > 0) {
                editedText.setVisibility(View.GONE);
            } else {
                editedText.setVisibility(View.GONE);
            }

            // Two-letter badge. With a space, it takes the first letter of the first and second
            // words ("ab cd" gives "AC"); otherwise the first two letters ("sam" gives "SA"). A
            // one-letter name or an empty second word (a double space) throws, and the badge falls
            // back to "NA".
            if (!TextUtils.isEmpty(sender.f())) {
                try {
                    if (sender.f().split(" ").length > 1)

                    {
                        rightName.setText(sender.f().substring(0, 1).toUpperCase() + sender.f().split(" ")[1].substring(0, 1).toUpperCase());
                        leftName.setText(sender.f().substring(0, 1).toUpperCase() + sender.f().split(" ")[1].substring(0, 1).toUpperCase());
                    } else {
                        rightName.setText(sender.f().substring(0, 2).toUpperCase());
                        leftName.setText(sender.f().substring(0, 2).toUpperCase());
                    }
                } catch (Exception e) {
                    rightName.setText("NA");
                    leftName.setText("NA");
                    e.printStackTrace();
                }
            } else {
                rightName.setText("NA");
                leftName.setText("NA");
            }


            // Listeners are attached only when given; the long click reports the position from
            // this bind.
            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onUserMessageClick(message));
            }

            if (longClickListener != null) {
                // Returning true consumes the long press, so no click fires after it.
                itemView.setOnLongClickListener(v -> {
                    longClickListener.onItemLongClick(message, position);
                    return true;
                });
            }
        }
    }

    public class AdminMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText, dateText;

        public AdminMessageViewHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.text_open_chat_message);
            dateText = itemView.findViewById(R.id.text_open_chat_date);
        }

        /**
         * Admin rows show the formatted date without the "today" replacement used for user rows.
         */
        public void bind(final b_2 message, boolean isNewDay, final OnItemClickListener listener) {
            messageText.setText(message.m());
            if (isNewDay) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(DateFormatter.formatDateLabel(message.c()));
            } else {
                dateText.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdminMessageClick(message);
                }
            });
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName, fileSize, nickname, date;
        public ImageView thumbnail, profile;

        public FileViewHolder(View itemView) {
            super(itemView);

            nickname = itemView.findViewById(R.id.text_open_chat_nickname);
            date = itemView.findViewById(R.id.text_open_chat_time);
            profile = itemView.findViewById(R.id.image_open_chat_profile);
            fileName = itemView.findViewById(R.id.text_open_chat_file_name);
            fileSize = itemView.findViewById(R.id.text_open_chat_file_size);
            thumbnail = itemView.findViewById(R.id.image_open_chat_file_thumbnail);
            date = itemView.findViewById(R.id.text_open_chat_date);
        }

        public void bind(Context context, final k_2 message, boolean isNewDay, @Nullable final OnItemClickListener clickListener,
                  @Nullable final OnItemLongClickListener longClickListener, final int position) {
            if (message.p().h().equals(s.k().h())) {
                nickname.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                nickname.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            if (isNewDay) {
                date.setVisibility(View.VISIBLE);
                date.setText(DateFormatter.formatDateLabel(message.c()));
            } else {
                date.setVisibility(View.GONE);
            }

            ImageLoader.loadImage(context, message.p().g(), profile);
            fileName.setText(message.m());
            fileSize.setText(FileSizeFormatter.formatFileSize(message.q()));
            nickname.setText(message.p().f());

            // Branches on the lowercased s(): the "image" and "video" prefixes get thumbnails, and
            // anything else gets the chat icon.
            if (message.s().toLowerCase().startsWith("image")) {
                // The cast needs r() to return an ArrayList at runtime; any other List type throws
                // ClassCastException.
                ArrayList<k_2.b_2> thumbnails = (ArrayList) message.r();

                if (thumbnails.size() > 0) {
                    // For GIFs, t() itself is loaded and the first thumbnail's e() is passed
                    // along; other images load only that thumbnail.
                    if (message.s().toLowerCase().contains("gif")) {
                        ImageLoader.loadImage(context, message.t(), thumbnail, thumbnails.get(0).e(), thumbnail.getDrawable());
                    } else {
                        ImageLoader.loadImage(context, thumbnails.get(0).e(), thumbnail, thumbnail.getDrawable());
                    }

                } else {
                    // With no thumbnails, the image is loaded from t() directly.
                    if (message.s().toLowerCase().contains("gif")) {
                        ImageLoader.loadImage(context, message.t(), thumbnail, null, thumbnail.getDrawable());
                    } else {
                        ImageLoader.loadImage(context, message.t(), thumbnail, thumbnail.getDrawable());
                    }
                }
            } else if (message.s().toLowerCase().startsWith("video")) {
                ArrayList<k_2.b_2> thumbnails = (ArrayList) message.r();

                // A video without thumbnails shows the play icon instead.
                if (thumbnails.size() > 0) {
                    ImageLoader.loadImage(context, thumbnails.get(0).e(), thumbnail, R.drawable.ic_chat_icon);
                } else {
                    thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                }
            } else {
                thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_chat_icon));
            }

            if (clickListener != null) {
                itemView.setOnClickListener(v -> clickListener.onFileClick(message));
            }

            if (longClickListener != null) {
                itemView.setOnLongClickListener(v -> {
                    longClickListener.onItemLongClick(message, position);
                    return true;
                });
            }
        }
    }

    /**
     * One callback per view type; long clicks share a single callback that carries the bound
     * position.
     */
    public interface OnItemClickListener {
        void onAdminMessageClick(b_2 message);

        void onFileClick(k_2 message);

        void onUserMessageClick(x message);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(d_2 message, int position);
    }
}
