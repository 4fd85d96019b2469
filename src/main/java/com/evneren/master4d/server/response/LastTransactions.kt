package com.evneren.master4d.server.response

/**
 * transfer-wallet's last_transactions are the wallet's own entries, the same rows as the History
 * screen's Wallet tab (view "wallet").
 */
typealias LastTransactions = HistoryData
