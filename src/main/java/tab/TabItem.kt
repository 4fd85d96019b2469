package tab

/** The name TurnoverAffiliateActivity imports the pager tab model under. */
typealias TabItem = app.model.TabItem
