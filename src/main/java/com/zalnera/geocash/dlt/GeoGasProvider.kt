package com.zalnera.geocash.dlt

import java.math.BigInteger
import org.web3j.tx.gas.DefaultGasProvider
import org.web3j.tx.gas.StaticGasProvider

/**
 * Gas for transactions on the private GEO network, where the stars reward token is burned and gas
 * is free: every function gets a zero gas price and web3j's default gas limit. The app never reads
 * or shows a balance of that network's coin. The reads that are also given this provider
 * (balanceOf, allowance) are eth_calls and do not use it.
 */
class GeoGasProvider : StaticGasProvider(BigInteger.ZERO, DefaultGasProvider.GAS_LIMIT)
