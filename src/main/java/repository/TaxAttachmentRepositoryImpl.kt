package repository

import datasource.TaxRemoteDataSource

/** The tax report repository's remote side, the calculations of [remoteDataSource]. */
class TaxAttachmentRepositoryImpl(val remoteDataSource: TaxRemoteDataSource)
