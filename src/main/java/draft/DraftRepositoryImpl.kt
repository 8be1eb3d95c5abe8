package draft

/** The draft store ([app.draft2.DraftRepository]) under the name the report steps cast it to. */
typealias DraftRepositoryImpl = app.draft2.DraftRepository
