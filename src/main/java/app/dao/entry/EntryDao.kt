package app.dao.entry

/**
 * Table EntryDb. No caller queries it yet.
 */
interface EntryDao
