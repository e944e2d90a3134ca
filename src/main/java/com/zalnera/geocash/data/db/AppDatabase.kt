/*
 * Defines the Room database over four entity tables and hands out one shared instance per process.
 * getInstance uses double-checked locking on the companion with a volatile field, so concurrent
 * first calls build the database once. The builder registers an explicit migration for each step
 * from version 1 to 8. When no migration path fits the stored version, Room drops and recreates
 * the tables, losing saved rows.
 */
package com.zalnera.geocash.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.dao.GeoDataDao
import com.zalnera.geocash.data.db.dao.MetricsDao
import com.zalnera.geocash.data.db.dao.TransactionDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.db.entity.GeoData
import com.zalnera.geocash.data.db.entity.Metrics

@Database(
        entities = [
            GeoData::class, GeoCashWallet::class, Metrics::class,
            com.zalnera.geocash.data.db.entity.Transaction::class],
        version = AppDatabase.DB_VERSION,
        exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getGeoDataDao(): GeoDataDao
    abstract fun getCashWalletDao(): CashWalletDao
    abstract fun getMetricsDao(): MetricsDao
    abstract fun getTransactionDao(): TransactionDao

    companion object {

        /**
         * Must equal the end version of the newest migration. Raising it without adding a matching
         * migration makes upgrading installs fall back to wiping the tables.
         */
        const val DB_VERSION = 8
        const val DB_NAME = "geocash_database.db"

        /**
         * Volatile makes a write from the building thread visible to threads that read INSTANCE
         * outside the lock.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null

        /**
         * The first check skips locking once built. The second check inside synchronized stops a
         * thread that waited on the lock from building a second instance.
         */
        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also { INSTANCE = it }
            }
        }

        /**
         * Using applicationContext keeps the singleton from holding on to an Activity or other
         * short-lived context.
         */
        private fun build(context: Context): AppDatabase {
            return Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                    //destroy and rebuild tables on migrations
                    .fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_1_TO_2)
                    .addMigrations(MIGRATION_2_TO_3)
                    .addMigrations(MIGRATION_3_TO_4)
                    .addMigrations(MIGRATION_4_TO_5)
                    .addMigrations(MIGRATION_5_TO_6)
                    .addMigrations(MIGRATION_6_TO_7)
                    .addMigrations(MIGRATION_7_TO_8)
                    .build()
        }

        /**
         * The composite key allows one Metrics row per address per date.
         */
        private val MIGRATION_1_TO_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `Metrics` " +
                        "(`address` TEXT NOT NULL, " +
                        "`date` TEXT NOT NULL, " +
                        "`locations` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`address`, `date`))")
            }
        }

        /**
         * SQLite requires a default when adding a NOT NULL column, so existing GeoData rows get an
         * empty geocash_version.
         */
        private val MIGRATION_2_TO_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `GeoData` " +
                        "ADD COLUMN `geocash_version` TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_3_TO_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `GeoCashWallet` " +
                        "ADD COLUMN `alias` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `GeoCashWallet` " +
                        "ADD COLUMN `referralCode` TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_4_TO_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `GeoData` " +
                        "ADD COLUMN `os` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `GeoData` " +
                        "ADD COLUMN `protocol_version` TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_5_TO_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Transaction is backquoted because it is an SQL keyword. Existing rows get fee
                // '0'.
                database.execSQL("ALTER TABLE `Transaction` " +
                        "ADD COLUMN `fee` TEXT NOT NULL DEFAULT '0'")

            }
        }

        private val MIGRATION_6_TO_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable, so rows from version 6 read tier as null.
                database.execSQL("ALTER TABLE `Transaction` " +
                        "ADD COLUMN `tier` TEXT DEFAULT NULL")
            }
        }

        private val MIGRATION_7_TO_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows stored before version 8 get an empty swapDirection.
                database.execSQL("ALTER TABLE `Transaction` " +
                        "ADD COLUMN `swapDirection` TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
