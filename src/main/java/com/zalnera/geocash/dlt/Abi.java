/*
 * Builds ABI-encoded calls to a deployed token contract through web3j's Contract base. Each method
 * packs its arguments into a Function and returns a lazy RemoteCall that does nothing until sent.
 * balanceOf and allowance are read-only calls decoded as one uint256. approve and burn are signed
 * transactions that return a receipt. load binds the wrapper to an address without touching the
 * network.
 */
package com.zalnera.geocash.dlt;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.RemoteCall;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.tx.Contract;
import org.web3j.tx.TransactionManager;
import org.web3j.tx.gas.ContractGasProvider;

/**
 * Contract wrapper for the GEO tokens: the ERC-20 calls on the GEO BEP-20 token
 * (balanceOf, allowance, approve) and the burn of the reward token on the stars network.
 *
 * <p>Written in the form of a web3j generated wrapper, with only the functions the app calls.
 */
public class Abi extends Contract {
    /**
     * Only used for deployment, which this wrapper does not offer. Calls go to an address where
     * the contract is already deployed.
     */
    private static final String BINARY = "Bin file was not provided";

    /**
     * Each name forms the function selector together with the argument types, so it must match the
     * contract exactly.
     */
    public static final String FUNC_BALANCEOF = "balanceOf";

    public static final String FUNC_ALLOWANCE = "allowance";

    public static final String FUNC_APPROVE = "approve";

    public static final String FUNC_BURN = "burn";

    protected Abi(String contractAddress, Web3j web3j, TransactionManager transactionManager, ContractGasProvider contractGasProvider) {
        super(BINARY, contractAddress, web3j, transactionManager, contractGasProvider);
    }

    /** balanceOf(address) returns (uint256) */
    public RemoteCall<BigInteger> balanceOf(String account) {
        // Encodes one address argument and expects one uint256 output, which the single-value call
        // converts to BigInteger.
        final Function function = new Function(FUNC_BALANCEOF, 
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(account)), 
                Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {}));
        return executeRemoteCallSingleValueReturn(function, BigInteger.class);
    }

    /** allowance(address owner, address spender) returns (uint256) */
    public RemoteCall<BigInteger> allowance(String owner, String spender) {
        // Argument order is owner, then spender. Swapping them asks for a different allowance.
        final Function function = new Function(FUNC_ALLOWANCE, 
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(owner), 
                new org.web3j.abi.datatypes.Address(spender)), 
                Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {}));
        return executeRemoteCallSingleValueReturn(function, BigInteger.class);
    }

    /** approve(address spender, uint256 amount) returns (bool) */
    public RemoteCall<TransactionReceipt> approve(String spender, BigInteger amount) {
        // No output types are given, so the returned bool is not decoded and success shows only in
        // the receipt. Gas price and limit come from the gas provider passed to load.
        final Function function = new Function(
                FUNC_APPROVE, 
                Arrays.<Type>asList(new org.web3j.abi.datatypes.Address(spender), 
                new org.web3j.abi.datatypes.generated.Uint256(amount)), 
                Collections.<TypeReference<?>>emptyList());
        return executeRemoteCallTransaction(function);
    }

    /** burn(uint256 amount, bytes data) */
    public RemoteCall<TransactionReceipt> burn(BigInteger amount, byte[] data) {
        // data is encoded as dynamic bytes: a length word followed by the bytes, padded to 32-byte
        // words.
        final Function function = new Function(
                FUNC_BURN, 
                Arrays.<Type>asList(new org.web3j.abi.datatypes.generated.Uint256(amount), 
                new org.web3j.abi.datatypes.DynamicBytes(data)), 
                Collections.<TypeReference<?>>emptyList());
        return executeRemoteCallTransaction(function);
    }

    public static Abi load(String contractAddress, Web3j web3j, TransactionManager transactionManager, ContractGasProvider contractGasProvider) {
        return new Abi(contractAddress, web3j, transactionManager, contractGasProvider);
    }
}
