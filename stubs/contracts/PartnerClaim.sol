// Stand-in partner-claim contract: pays GEO once per stars burn, against the signatures of backend signers A and B.
// SPDX-License-Identifier: MIT
pragma solidity ^0.8.20;

interface IToken {
    function transfer(address to, uint256 value) external returns (bool);
}

contract PartnerClaim {
    IToken public immutable geo;
    address public immutable signerA;
    address public immutable signerB;
    mapping(bytes32 => bool) public claimed;

    event Claimed(bytes32 indexed burnTx, address indexed to, uint256 amount);

    constructor(IToken geo_, address signerA_, address signerB_) {
        geo = geo_;
        signerA = signerA_;
        signerB = signerB_;
    }

    /// The message both signers sign (as an Ethereum prefixed message) for one claim.
    function claimHash(bytes memory burnTx, uint256 amount, address to) public view returns (bytes32) {
        return keccak256(abi.encodePacked(address(this), to, amount, burnTx));
    }

    /// burnTx is the hash of the burn transaction on the stars network; msgHash must be claimHash(burnTx, amount, sender).
    function claimReward(bytes calldata burnTx, uint256 amount, bytes32 msgHash, bytes calldata signatureA, bytes calldata signatureB) external {
        require(burnTx.length == 32, "burn hash");
        bytes32 key = bytes32(burnTx);
        require(!claimed[key], "already claimed");
        require(msgHash == claimHash(burnTx, amount, msg.sender), "message");
        require(recover(msgHash, signatureA) == signerA, "signature A");
        require(recover(msgHash, signatureB) == signerB, "signature B");
        claimed[key] = true;
        require(geo.transfer(msg.sender, amount), "transfer");
        emit Claimed(key, msg.sender, amount);
    }

    /// Signer of a 65-byte r|s|v signature (v 27/28) over "\x19Ethereum Signed Message:\n32" + hash.
    function recover(bytes32 hash, bytes memory signature) public pure returns (address) {
        require(signature.length == 65, "signature length");
        bytes32 r;
        bytes32 s;
        uint8 v;
        assembly {
            r := mload(add(signature, 32))
            s := mload(add(signature, 64))
            v := byte(0, mload(add(signature, 96)))
        }
        if (v < 27) v += 27;
        return ecrecover(keccak256(abi.encodePacked("\x19Ethereum Signed Message:\n32", hash)), v, r, s);
    }
}
