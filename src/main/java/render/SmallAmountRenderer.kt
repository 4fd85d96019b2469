package render

// The Small amount of BetOneActivity: UiUpdateConsumer's amount case (kind 3 and above)
typealias SmallAmountRenderer = app.memberreport.UiUpdateConsumer
