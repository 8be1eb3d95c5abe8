package app.garrodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ColorIds;

import app.resource.ids.LayoutIds;

import app.ticket.TicketApiConstants;
import ui.binding2.ItemCardBinding;

import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao;

import com.valdevel.core.ValdevelApp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter untuk menampilkan daftar sesi antrian yang tersedia.
 * Setiap item mewakili satu sesi dengan status kuota (tersedia, penuh, atau tutup).
 */
public final class QueueSessionAdapter extends RecyclerView.Adapter<QueueSessionViewHolder> {

    // Daftar sesi antrian yang akan ditampilkan
    @NotNull
    public final List<QueueSessionDomainDao> sessions;

    // Callback saat item di-klik → mengirim posisi dan data sesi
    @NotNull
    public final Function2<? super Integer, ? super QueueSessionDomainDao, Unit> onSessionClick;

    /**
     * Konstruktor Adapter.
     *
     * @param sessions Daftar sesi antrian
     * @param onSessionClick Callback saat sesi di-klik
     */
    public QueueSessionAdapter(@NotNull List<QueueSessionDomainDao> sessions,
                               @NotNull Function2<? super Integer, ? super QueueSessionDomainDao, Unit> onSessionClick) {
        this.sessions = sessions;
        this.onSessionClick = onSessionClick;
    }

    /**
     * Mengisi ViewHolder dengan data sesi berdasarkan posisi.
     *
     * - Mengatur warna berdasarkan status antrian:
     *   - Penuh  teks merah
     *   - Tutup  teks merah
     *   - STATUS_DONE  latar hijau, teks putih
     *   - Lainnya  latar abu-abu (kuota tersedia)
     * - Menampilkan jam mulai - selesai dan teks status
     * - Memasang listener klik
     */
    @Override
    public void onBindViewHolder(@NotNull QueueSessionViewHolder holder, int position) {
        QueueSessionDomainDao session = sessions.get(position);

        // Inisialisasi warna dan teks status
        int backgroundColor = ColorIds.grey_4;
        int textColor = ColorIds.black_1;

        // The quota-available text stays for STATUS_DONE and for any unmatched status. STATUS_DONE
        // changes only the colors.
        String statusText = ValdevelApp.appContext.getString(app.resources.StringResources.quota_available);

        // Branches are tested in order, so if one of these constants equals 0, the earlier branch
        // wins.
        if (session.getStatusAntrian() == TicketApiConstants.STATUS_OPEN) {
            textColor = ColorIds.red_1;
            statusText = ValdevelApp.appContext.getString(app.resources.StringResources.full_quota);
        } else if (session.getStatusAntrian() == 0) {
            textColor = ColorIds.red_1;
            statusText = ValdevelApp.appContext.getString(app.resources.StringResources.close);
        } else if (session.getStatusAntrian() == TicketApiConstants.STATUS_DONE) {
            backgroundColor = ColorIds.green_1;
            textColor = ColorIds.white_1;
        }

        // Apply warna ke CardView dan teks
        CardView cardOne = holder.card;
        // Colors are set on every bind so a recycled card never keeps the previous session's
        // colors.
        cardOne.setCardBackgroundColor(ContextCompat.getColor(ValdevelApp.appContext, backgroundColor));
        holder.time.setTextColor(ContextCompat.getColor(ValdevelApp.appContext, textColor));
        holder.status.setTextColor(ContextCompat.getColor(ValdevelApp.appContext, textColor));

        // Tampilkan jam dan status
        holder.time.setText(session.getJamMulai() + " - " + session.getJamSelesai());
        // The time line above reads like "08:00 - 10:00". A null start or end prints as "null"
        // through string concatenation.
        holder.status.setText(statusText);

        // Pasang listener klik
        cardOne.setOnClickListener(new QueueSessionClickListener(cardOne, session, this, position));
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @NotNull
    @Override
    public QueueSessionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The root must be a CardView. It is passed as both binding root and card, so
        // QueueSessionViewHolder.card and itemView are the same view. Each child must exist, or a
        // NullPointerException names the first missing id.
        View itemView = inflater.inflate(LayoutIds.item_queue_session, parent, false);

        CardView cardView = (CardView) itemView;
        int resId = app.resources.ViewIds.tv_session;

        TextView timeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);
        if (timeView != null) {
            resId = app.resources.ViewIds.tv_status;
            TextView statusView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

            if (statusView != null) {
                ItemCardBinding binding = new ItemCardBinding(cardView, cardView, timeView, statusView);
                return new QueueSessionViewHolder(binding);
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                + itemView.getResources().getResourceName(resId));
    }
}
