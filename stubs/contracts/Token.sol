// Stand-in token contracts for the local chain: GEO (BEP-20 style), the "stars" reward token with burn, and wrapped BNB.
// SPDX-License-Identifier: MIT
pragma solidity ^0.8.20;

/// Plain BEP-20 style token; the whole supply goes to the deployer.
contract Token {
    string public name;
    string public symbol;
    uint8 public constant decimals = 18;
    uint256 public totalSupply;
    mapping(address => uint256) public balanceOf;
    mapping(address => mapping(address => uint256)) public allowance;

    event Transfer(address indexed from, address indexed to, uint256 value);
    event Approval(address indexed owner, address indexed spender, uint256 value);

    constructor(string memory name_, string memory symbol_, uint256 supply) {
        name = name_;
        symbol = symbol_;
        _mint(msg.sender, supply);
    }

    function transfer(address to, uint256 value) external returns (bool) {
        _move(msg.sender, to, value);
        return true;
    }

    function approve(address spender, uint256 value) external returns (bool) {
        allowance[msg.sender][spender] = value;
        emit Approval(msg.sender, spender, value);
        return true;
    }

    function transferFrom(address from, address to, uint256 value) external returns (bool) {
        uint256 allowed = allowance[from][msg.sender];
        if (allowed != type(uint256).max) {
            require(allowed >= value, "allowance");
            allowance[from][msg.sender] = allowed - value;
        }
        _move(from, to, value);
        return true;
    }

    function _move(address from, address to, uint256 value) internal {
        require(to != address(0), "zero address");
        require(balanceOf[from] >= value, "balance");
        balanceOf[from] -= value;
        balanceOf[to] += value;
        emit Transfer(from, to, value);
    }

    function _mint(address to, uint256 value) internal {
        totalSupply += value;
        balanceOf[to] += value;
        emit Transfer(address(0), to, value);
    }

    function _burn(address from, uint256 value) internal {
        require(balanceOf[from] >= value, "balance");
        balanceOf[from] -= value;
        totalSupply -= value;
        emit Transfer(from, address(0), value);
    }
}

/// Reward token of the "stars" network: rewards are redeemed by burning them.
contract StarsToken is Token {
    /// data names the chain the GEO is claimed on (the app sends 0x38).
    event Burn(address indexed from, uint256 value, bytes data);

    constructor(uint256 supply) Token("GEO Stars", "GEOS", supply) {}

    function burn(uint256 value, bytes calldata data) external {
        _burn(msg.sender, value);
        emit Burn(msg.sender, value, data);
    }
}

/// Wrapped BNB: only its address is used, as the BNB entry of the router's swap paths.
contract WrappedBNB is Token {
    constructor() Token("Wrapped BNB", "WBNB", 0) {}

    function deposit() external payable {
        _mint(msg.sender, msg.value);
    }

    function withdraw(uint256 value) external {
        _burn(msg.sender, value);
        payable(msg.sender).transfer(value);
    }
}
