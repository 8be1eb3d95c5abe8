package adapter

/** What listens to the tax object's admin rows (TaxAdminAdapter); the delete tap reaches the screen through it. */
interface TaxAdminListener
