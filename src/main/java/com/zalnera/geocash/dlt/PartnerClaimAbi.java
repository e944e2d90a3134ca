package com.zalnera.geocash.dlt;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.RemoteCall;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.tx.Contract;
import org.web3j.tx.TransactionManager;
import org.web3j.tx.gas.ContractGasProvider;

/**
 * Contract wrapper for the partner claim contract, which pays GEO for a burn on the stars network
 * against the two backend signatures.
 *
 * <p>Written in the form of a web3j generated wrapper, with only the functions the app calls.
 */
public class PartnerClaimAbi extends Contract {
    private static final String BINARY = "Bin file was not provided";

    public static final String FUNC_CLAIMREWARD = "claimReward";

    protected PartnerClaimAbi(String contractAddress, Web3j web3j, TransactionManager transactionManager, ContractGasProvider contractGasProvider) {
        super(BINARY, contractAddress, web3j, transactionManager, contractGasProvider);
    }

    /** claimReward(bytes burnTx, uint256 amount, bytes32 msgHash, bytes signature1, bytes signature2) */
    public RemoteCall<TransactionReceipt> claimReward(byte[] burnTx, BigInteger amount, byte[] msgHash, byte[] signature1, byte[] signature2) {
        final Function function = new Function(
                FUNC_CLAIMREWARD, 
                Arrays.<Type>asList(new org.web3j.abi.datatypes.DynamicBytes(burnTx), 
                new org.web3j.abi.datatypes.generated.Uint256(amount), 
                new org.web3j.abi.datatypes.generated.Bytes32(msgHash), 
                new org.web3j.abi.datatypes.DynamicBytes(signature1), 
                new org.web3j.abi.datatypes.DynamicBytes(signature2)), 
                Collections.<TypeReference<?>>emptyList());
        return executeRemoteCallTransaction(function);
    }

    public static PartnerClaimAbi load(String contractAddress, Web3j web3j, TransactionManager transactionManager, ContractGasProvider contractGasProvider) {
        return new PartnerClaimAbi(contractAddress, web3j, transactionManager, contractGasProvider);
    }
}
