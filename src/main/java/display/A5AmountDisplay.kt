package display

// The A5 amount of BetOneActivity: ViewBinder's amount case (kind 2 and above)
typealias A5AmountDisplay = app.view.bind.ViewBinder
