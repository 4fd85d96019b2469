package app.model

/** The statuses an order's history entry can have, as the server sends them in lower case. */
enum class OrderStatus {
    WIN,
    ACTIVE,
    LOSS,
    REMOVED,
}
