/*
 * Gives Room access to stored Transaction rows grouped by wallet address. It lists them by
 * address, fetches one by hash as an RxJava Single, inserts, deletes one, or clears all rows of an
 * address.
 */
package com.zalnera.geocash.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnera.geocash.data.db.entity.Transaction
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface TransactionDao {

    @Query("SELECT * FROM `Transaction` where address=:address")
    fun findAllTransactions(address: String): MutableList<Transaction>

    @Query("Select * from `Transaction` where hash=:hash")
    fun loadSingle(hash: String): Single<Transaction>

    @Query("DELETE FROM `Transaction` where address=:address")
    suspend fun deleteAllTransactionsFromAddress(address: String)

    /**
     * ABORT makes a clashing primary key throw from this suspend call rather than overwrite the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(transaction: Transaction)

    @Delete
    fun delete(transaction: Transaction): Completable
}
