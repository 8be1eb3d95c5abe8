package app.garrodor.adapter;

/**
 * The screen that owns a ticket list (TicketAdapter); a row's click is routed through it
 * (TicketClickListener).
 */
public interface TicketActionHandler {
}
