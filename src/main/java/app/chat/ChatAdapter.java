/*
 * Renders a list of chat messages in a RecyclerView, choosing one of three row layouts from each
 * message's runtime class: user text, file or admin. Callers feed messages through setItems,
 * addItem, addItemAtTop, updateItem and removeItem, and each of these redraws the whole list with
 * notifyDataSetChanged. onBindViewHolder looks at the following item to decide whether a row gets
 * a date header. It then hands the message, that flag, the listeners and the position to the
 * matching holder's bind. User and file rows compare the sender with SendBird.getCurrentUser(), so
 * a current user must be available whenever rows bind.
 */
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

import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.SendBird;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import co.prirovex.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other and from -1.
     */
    private static final int CHAT_VIEW_TYPE_USER_MESSAGE = 10;
    private static final int CHAT_VIEW_TYPE_FILE_MESSAGE = 20;
    private static final int CHAT_VIEW_TYPE_ADMIN_MESSAGE = 30;

    /**
     * Backing list for every position; it is public and, after setItems, is the caller's own list
     * object, so changes made to it from outside are not followed by notifyDataSetChanged unless
     * the caller triggers one.
     */
    public List<BaseMessage> items = new ArrayList<>();
    public OnItemClickListener listener;
    public OnItemLongClickListener longClickListener;
    /**
     * Used by the holders' bind methods for strings, colors, drawables and image loading;
     * onCreateViewHolder inflates with the parent's context instead.
     */
    public Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends at the end, which onBindViewHolder treats as the position that always gets a date
     * header.
     */
    public void addItem(BaseMessage message) {
        items.add(message);
        notifyDataSetChanged();
    }

    /**
     * Matches on getMessageId() and replaces only the first hit at the same index, so order is kept;
     * with no match the list is unchanged.
     */
    public void updateItem(BaseMessage message) {
        for (int i = 0; i < items.size(); i++) {
            BaseMessage m = items.get(i);
            // Ids are primitive longs compared with ==, so a different object carrying the same id
            // counts as a match.
            if (message.getMessageId() == m.getMessageId()) {
                // Removing and then inserting at i leaves every other element at its old index.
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
        if (items.get(position) instanceof UserMessage) {
            return CHAT_VIEW_TYPE_USER_MESSAGE;
        } else if (items.get(position) instanceof AdminMessage) {
            return CHAT_VIEW_TYPE_ADMIN_MESSAGE;
        } else if (items.get(position) instanceof FileMessage) {
            return CHAT_VIEW_TYPE_FILE_MESSAGE;
        }

        return -1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A date header is shown when the next item's getCreatedAt() falls on another day, and always on the
        // last item. For example, with items dated Mon, Mon, Tue, headers appear at index 1 and 2.
        BaseMessage message = items.get(position);
        boolean isNewDay = false;

        // The check looks at the next item rather than the previous one, so in a run of same-day
        // messages the header sits on the run's last index; position + 1 is read only when it
        // exists.
        if (position < items.size() - 1) {
            BaseMessage futureMessage = items.get(position + 1);
            if (!DateFormatter.isSameDay(message.getCreatedAt(), futureMessage.getCreatedAt())) {
                isNewDay = true;
            }
        } else if (position == items.size() - 1) {
            isNewDay = true;
        }

        // Switches on the holder's own view type, fixed when onCreateViewHolder built it, so each
        // cast below matches the class created for that type.
        switch (holder.getItemViewType()) {
            case CHAT_VIEW_TYPE_USER_MESSAGE:
                UserMessageViewHolder userMessageViewHolder = (UserMessageViewHolder) holder;
                userMessageViewHolder.bind(context, (UserMessage) message, isNewDay, listener, longClickListener, position);
                break;
            case CHAT_VIEW_TYPE_FILE_MESSAGE:
                FileViewHolder fileViewHolder = (FileViewHolder) holder;
                fileViewHolder.bind(context, (FileMessage) message, isNewDay, listener, longClickListener, position);
                break;
            case CHAT_VIEW_TYPE_ADMIN_MESSAGE:
                AdminMessageViewHolder adminMessageViewHolder = (AdminMessageViewHolder) holder;
                adminMessageViewHolder.bind((AdminMessage) message, isNewDay, listener);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHAT_VIEW_TYPE_USER_MESSAGE) {
            // Each row layout is inflated with attachToRoot false because RecyclerView attaches
            // the row itself.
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

    /**
     * Keeps the given list object rather than a copy, so later add, update and remove calls here
     * change the caller's list too.
     */
    public void setItems(List<BaseMessage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inserting at 0 shifts every existing message down one index; the full refresh rebinds them,
     * so the positions captured by long-click listeners move with them.
     */
    public void addItemAtTop(BaseMessage message) {
        items.add(0, message);
        notifyDataSetChanged();
    }

    /**
     * Stops right after removing, because continuing a for-each over a modified list would throw
     * ConcurrentModificationException. Only the first item whose getMessageId() matches is
     * removed.
     */
    public void removeItem(long id) {
        for (BaseMessage message : items) {
            if (message.getMessageId() == id) {
                items.remove(message);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * One layout holds both a left set and a right set of views; bind shows one set and hides the
     * other, depending on who sent the message.
     */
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
         * Sets visibility, the date header, text, time and sender initials, then attaches
         * listeners; position is the adapter index handed back on a long click.
         */
        public void bind(Context context, final UserMessage message, boolean isNewDay, @Nullable final OnItemClickListener listener, @Nullable final OnItemLongClickListener longClickListener, final int position) {

            User sender = message.getSender();
            // A sender whose user id equals the current user's is drawn on the right, all others on the left.
            // Visibility is set explicitly because a recycled holder keeps the last item's state.
            if (sender.getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                rightProfile.setVisibility(View.VISIBLE);
                rightName.setVisibility(View.VISIBLE);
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
                // The formatted date is set first and then replaced with R.string.tody when
                // DateUtils.isToday holds for the timestamp, so today's header shows that string
                // and earlier days show the formatted date.
                dateText.setText(DateFormatter.formatDateLabel(message.getCreatedAt()));

                if (DateUtils.isToday(message.getCreatedAt())) {
                    dateText.setText(context.getString(R.string.tody));
                }
            } else {
                emptySpace.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
            }

            // Both bubbles get the same text and time even though only one is visible, so
            // whichever side bind shows holds this message and not a recycled row's.
            messageText.setText(message.getMessage());
            rightMessageText.setText(message.getMessage());
            leftTimeText.setText(DateFormatter.formatTimeLabel(message.getCreatedAt()).toUpperCase());
            rightTimeText.setText(DateFormatter.formatTimeLabel(message.getCreatedAt()).toUpperCase());

            if (message.getUpdatedAt() > 0) {
                editedText.setVisibility(View.GONE);
            } else {
                editedText.setVisibility(View.GONE);
            }

            // Initials come from the nickname. With a space they are the first letter plus the
            // first letter of the second word, e.g. "red fox" gives RF; without one they are the
            // first two letters, e.g. "owl" gives OW. A one-letter name like "q" makes
            // substring(0, 2) throw, and "red  fox" with two spaces makes split(" ")[1] empty, so
            // substring(0, 1) throws; both are caught and show NA. An empty or null nickname also
            // shows NA.
            if (!TextUtils.isEmpty(sender.getNickname())) {
                try {
                    if (sender.getNickname().split(" ").length > 1)

                    {
                        rightName.setText(sender.getNickname().substring(0, 1).toUpperCase() + sender.getNickname().split(" ")[1].substring(0, 1).toUpperCase());
                        leftName.setText(sender.getNickname().substring(0, 1).toUpperCase() + sender.getNickname().split(" ")[1].substring(0, 1).toUpperCase());
                    } else {
                        rightName.setText(sender.getNickname().substring(0, 2).toUpperCase());
                        leftName.setText(sender.getNickname().substring(0, 2).toUpperCase());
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


            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onUserMessageClick(message));
            }

            // The lambda keeps the position passed to this bind; every list change in the adapter
            // calls notifyDataSetChanged, which rebinds the rows and refreshes it.
            if (longClickListener != null) {
                itemView.setOnLongClickListener(v -> {
                    longClickListener.onItemLongClick(message, position);
                    return true;
                });
            }
        }
    }

    /**
     * Admin rows show only the message text and an optional date header; the header has no today
     * override and the row has no sender side.
     */
    public class AdminMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText, dateText;

        public AdminMessageViewHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.text_open_chat_message);
            dateText = itemView.findViewById(R.id.text_open_chat_date);
        }

        public void bind(final AdminMessage message, boolean isNewDay, final OnItemClickListener listener) {
            messageText.setText(message.getMessage());
            if (isNewDay) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(DateFormatter.formatDateLabel(message.getCreatedAt()));
            } else {
                dateText.setVisibility(View.GONE);
            }

            // A click handler is always installed here and the null check runs at click time,
            // whereas user and file rows install one only when the listener is non-null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdminMessageClick(message);
                    }
                }
            });
        }
    }

    /**
     * File rows show the sender's nickname and avatar, the time, the file name and size, and a
     * preview chosen from getType().
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName, fileSize, nickname, date, timeText;
        public ImageView thumbnail, profile;

        public FileViewHolder(View itemView) {
            super(itemView);

            nickname = itemView.findViewById(R.id.text_open_chat_nickname);
            timeText = itemView.findViewById(R.id.text_open_chat_time);
            profile = itemView.findViewById(R.id.image_open_chat_profile);
            fileName = itemView.findViewById(R.id.text_open_chat_file_name);
            fileSize = itemView.findViewById(R.id.text_open_chat_file_size);
            thumbnail = itemView.findViewById(R.id.image_open_chat_file_thumbnail);
            date = itemView.findViewById(R.id.text_open_chat_date);
        }

        public void bind(Context context, final FileMessage message, boolean isNewDay, @Nullable final OnItemClickListener clickListener,
                  @Nullable final OnItemLongClickListener longClickListener, final int position) {
            if (message.getSender().getUserId().equals(SendBird.getCurrentUser().getUserId())) {
                nickname.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                nickname.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            // The date header follows the admin-row rule: the formatted date, with no today
            // override.
            if (isNewDay) {
                date.setVisibility(View.VISIBLE);
                date.setText(DateFormatter.formatDateLabel(message.getCreatedAt()));
            } else {
                date.setVisibility(View.GONE);
            }
            timeText.setText(DateFormatter.formatTimeLabel(message.getCreatedAt()).toUpperCase());

            // The avatar is loaded on every bind from the sender's profile URL through
            // ImageLoader.
            ImageLoader.loadImage(context, message.getSender().getProfileUrl(), profile);
            fileName.setText(message.getName());
            // The raw getSize() value goes through FileSizeFormatter before display.
            fileSize.setText(FileSizeFormatter.formatFileSize(message.getSize()));
            nickname.setText(message.getSender().getNickname());

            // Branches on the lowercased getType(): the "image" and "video" prefixes get thumbnails, and
            // anything else gets the chat icon.
            if (message.getType().toLowerCase().startsWith("image")) {
                // The cast needs getThumbnails() to return an ArrayList at runtime; any other List type throws
                // ClassCastException.
                ArrayList<FileMessage.Thumbnail> thumbnails = (ArrayList) message.getThumbnails();

                if (thumbnails.size() > 0) {
                    // For GIFs, getUrl() itself is loaded and the first thumbnail's getUrl() is passed
                    // along; other images load only that thumbnail.
                    if (message.getType().toLowerCase().contains("gif")) {
                        ImageLoader.loadImage(context, message.getUrl(), thumbnail, thumbnails.get(0).getUrl(), thumbnail.getDrawable());
                    } else {
                        ImageLoader.loadImage(context, thumbnails.get(0).getUrl(), thumbnail, thumbnail.getDrawable());
                    }

                } else {
                    // With no thumbnails, the image is loaded from getUrl() directly.
                    if (message.getType().toLowerCase().contains("gif")) {
                        ImageLoader.loadImage(context, message.getUrl(), thumbnail, null, thumbnail.getDrawable());
                    } else {
                        ImageLoader.loadImage(context, message.getUrl(), thumbnail, thumbnail.getDrawable());
                    }
                }
            } else if (message.getType().toLowerCase().startsWith("video")) {
                // Uses the same ArrayList cast as the image branch; the first thumbnail is loaded
                // with ic_chat_icon also passed in, and with no thumbnails the ic_play drawable is
                // shown instead.
                ArrayList<FileMessage.Thumbnail> thumbnails = (ArrayList) message.getThumbnails();

                if (thumbnails.size() > 0) {
                    ImageLoader.loadImage(context, thumbnails.get(0).getUrl(), thumbnail, R.drawable.ic_chat_icon);
                } else {
                    thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                }
            } else {
                thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_chat_icon));
            }

            if (clickListener != null) {
                itemView.setOnClickListener(v -> clickListener.onFileClick(message));
            }

            // As in the user row, the long-click lambda reports the position captured at bind
            // time.
            if (longClickListener != null) {
                itemView.setOnLongClickListener(v -> {
                    longClickListener.onItemLongClick(message, position);
                    return true;
                });
            }
        }
    }

    /**
     * One callback per message kind; each holder calls only its own method, so an implementation
     * receives user, file and admin clicks separately.
     */
    public interface OnItemClickListener {
        void onAdminMessageClick(AdminMessage message);

        void onFileClick(FileMessage message);

        void onUserMessageClick(UserMessage message);
    }

    /**
     * Used by user and file rows only; admin rows never report long clicks.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(BaseMessage message, int position);
    }
}
