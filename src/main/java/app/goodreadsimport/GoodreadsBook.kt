package app.goodreadsimport

import androidx.activity.result.contract.ActivityResultContracts

/** One row of a Goodreads export: its cells by column name ("Title", "Exclusive Shelf", ...). */
data class GoodreadsBook(val fields: Map<String, String>)

/** Picks a CSV document (the Goodreads export). */
class OpenCsvDocument : ActivityResultContracts.OpenDocument()
