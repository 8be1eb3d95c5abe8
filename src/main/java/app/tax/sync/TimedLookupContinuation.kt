package app.tax.sync
