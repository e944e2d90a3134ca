/*
 * Imports an existing keystore as a new stored wallet and returns a MainDataSourceResult instead
 * of throwing. It first decrypts the keystore at keystorePath with decryptPassword through
 * WalletManager. If the caller keeps the same password, the file is copied unchanged into the
 * manager's file directory. Otherwise the recovered private key is re-encrypted under the new
 * password into a fresh keystore. Both paths insert a CashWalletDao row and build a Wallet model
 * from the credentials' address.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.util.copyFile
import com.zalnera.geocash.util.createFile
import com.zalnera.geocash.util.getCompleteJsonFileNameWihExtension
import java.io.File
import java.io.IOException
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric

class ImportWalletUseCase(
        private val walletManager: WalletManager,
        private val walletDao: CashWalletDao
) : ImportWalletContract {

    override suspend fun importWalletAsync(
            walletName: String,
            password: String,
            decryptPassword: String,
            keystorePath: String,
            reuseDecryptPassword: Boolean
    ): MainDataSourceResult<Wallet> {

        // Every branch below assigns response, and other exceptions are caught at the end. The
        // final non-null assertion depends on this staying true whenever a branch is added.
        var response: MainDataSourceResult<Wallet>? = null

        try {

            walletManager
                    .generateCredentials(decryptPassword, keystorePath, true)
                    ?.let {

                        // Copying the file unchanged is only correct when the new password equals
                        // the one the file is encrypted with. If the flag is set but the passwords
                        // differ, control goes to the re-encryption branch.
                        if (reuseDecryptPassword && decryptPassword == password) {

                            try {

                                // The stored file name comes from the credentials' address with
                                // its first "0x" removed, so the copy's name does not depend on
                                // the source file's name.
                                val jsonFileName = getCompleteJsonFileNameWihExtension(it.address)
                                        .replaceFirst("0x", "")

                                if (createFile(jsonFileName, walletManager.getFileDir())) {
                                    // The first wallet saved becomes the main one: a count of 0
                                    // gives true and a count of 3 gives false. The count is read
                                    // before the insert, so the new row is not included.
                                    val isDefault = walletDao.getWalletsCount() <= 0
                                    // Copies the source keystore over the file just created, at
                                    // the directory plus the same address-based name. An
                                    // IOException here or in createFile reports "Error writing
                                    // keystore", and the row insert below is never reached.
                                    copyFile(
                                            File(keystorePath),
                                            File(
                                                    walletManager.getFileDir() + "/" +
                                                            getCompleteJsonFileNameWihExtension(it.address).replaceFirst("0x", "")
                                            )
                                    )
                                    // In this branch the row's path is only the file name. The
                                    // re-encryption branch stores whatever path
                                    // createWalletFromCredentials returns.
                                    walletDao.insert(
                                            GeoCashWallet.to(
                                                    name = walletName,
                                                    address = it.address,
                                                    path = jsonFileName,
                                                    main = isDefault,
                                                    alias = "",
                                                    referralCode = ""
                                            )
                                    )

                                    // The returned Wallet carries an empty chart; only its name,
                                    // address and main flag are filled in at import time.
                                    response = MainDataSourceResult.Success(
                                            with(it) {
                                                Wallet(
                                                        name = walletName,
                                                        address = address,
                                                        isMainWallet = isDefault,
                                                        chart = emptyList()
                                                )
                                            }
                                    )
                                } else {
                                    // When createFile returns false, nothing is copied and no row
                                    // is inserted.
                                    response = MainDataSourceResult.Error(
                                            Throwable("Error importing keystore")
                                    )
                                }

                            } catch (e: IOException) {
                                response = MainDataSourceResult.Error(
                                        Throwable("Error writing keystore")
                                )
                            }
                        } else {

                            // Re-encryption refuses an address that already has a row, so
                            // importing the same key twice here yields an error instead of a
                            // second row.
                            if (walletDao.loadWallet(it.address) == null) {


                                // The private key is written as exactly 64 hex digits with no
                                // prefix, zero-padded so a key with leading zero bytes keeps its
                                // length, and is encrypted under the new password. A null result
                                // means no keystore path came back.
                                walletManager.createWalletFromCredentials(
                                        Numeric.toHexStringNoPrefixZeroPadded(it.ecKeyPair.privateKey, Keys.PRIVATE_KEY_LENGTH_IN_HEX),
                                        password
                                )?.let { jsonFilePath ->
                                    val isDefault = walletDao.getWalletsCount() <= 0
                                    walletDao.insert(
                                            GeoCashWallet.to(
                                                    name = walletName,
                                                    address = it.address,
                                                    path = jsonFilePath,
                                                    main = isDefault,
                                                    alias = "",
                                                    referralCode = ""
                                            )
                                    )

                                    response = MainDataSourceResult.Success(
                                            with(it) {
                                                Wallet(
                                                        name = walletName,
                                                        address = address,
                                                        isMainWallet = isDefault,
                                                        chart = emptyList()
                                                )
                                            }
                                    )
                                } ?: run {
                                    response = MainDataSourceResult.Error(
                                            Throwable("Error generating wallet")
                                    )
                                }

                            } else {
                                response = MainDataSourceResult.Error(
                                        Throwable("Already wallet address")
                                )
                            }
                        }

                    } ?: run {
                // Reached when generateCredentials returns null for the given keystore and decrypt
                // password.
                response = MainDataSourceResult.Error(
                        Throwable("Error generating credentials")
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any other exception, including those from DAO calls, is wrapped and returned as an
            // Error rather than rethrown.
            response = MainDataSourceResult.Error(Throwable(e))
        }

        return response!!
    }

}
