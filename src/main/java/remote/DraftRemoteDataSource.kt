package remote

/** The draft store ([app.draft2.DraftRepository]), which makes the draft calls itself. */
typealias DraftRemoteDataSource = app.draft2.DraftRepository
