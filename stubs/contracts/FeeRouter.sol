// Stand-in fee router: a GEO/BNB constant-product pool that takes a router fee on the amount paid in.
// SPDX-License-Identifier: MIT
pragma solidity ^0.8.20;

interface IERC20 {
    function transfer(address to, uint256 value) external returns (bool);
    function transferFrom(address from, address to, uint256 value) external returns (bool);
}

/// Amounts "WithFee" are what the user pays in; "NoFee" is what is left for the pool after the
/// router fee: fee = max(amount * feeBps / 10000, minimum fee). The pool itself keeps poolFeeBps.
contract FeeRouter {
    uint256 public constant poolFeeBps = 25;
    IERC20 public immutable token;
    address public immutable WETH;
    address public immutable feeTo;
    uint256 public immutable feeBps;
    uint256 public immutable minFeeToken;
    uint256 public immutable minFeeETH;
    uint256 public reserveToken;
    uint256 public reserveETH;

    event Swap(address indexed sender, address indexed to, bool ethIn, uint256 amountIn, uint256 fee, uint256 amountOut);
    event Liquidity(address indexed provider, uint256 amountToken, uint256 amountETH);

    constructor(IERC20 token_, address weth_, address feeTo_, uint256 feeBps_, uint256 minFeeToken_, uint256 minFeeETH_) {
        require(feeBps_ < 10000, "fee");
        token = token_;
        WETH = weth_;
        feeTo = feeTo_;
        feeBps = feeBps_;
        minFeeToken = minFeeToken_;
        minFeeETH = minFeeETH_;
    }

    function addLiquidity(uint256 amountToken) external payable {
        require(token.transferFrom(msg.sender, address(this), amountToken), "transfer");
        reserveToken += amountToken;
        reserveETH += msg.value;
        emit Liquidity(msg.sender, amountToken, msg.value);
    }

    function getMinimumFeeInToken() external view returns (uint256) { return minFeeToken; }
    function getMinimumFeeInETH() external view returns (uint256) { return minFeeETH; }

    function getAmountInETHNoFee(uint256 amountWithFee) external view returns (uint256) { return _noFee(amountWithFee, minFeeETH); }
    function getAmountInTokensNoFee(uint256 amountWithFee) external view returns (uint256) { return _noFee(amountWithFee, minFeeToken); }
    function getAmountInETHWithFee(uint256 amountNoFee) external view returns (uint256) { return _withFee(amountNoFee, minFeeETH); }
    function getAmountInTokensWithFee(uint256 amountNoFee) external view returns (uint256) { return _withFee(amountNoFee, minFeeToken); }

    /// [amountIn, amountOut] for a two-entry path [WETH, token] or [token, WETH].
    function getAmountsOut(uint256 amountIn, address[] calldata path) external view returns (uint256[] memory amounts) {
        (uint256 reserveIn, uint256 reserveOut) = _reserves(path);
        amounts = new uint256[](2);
        amounts[0] = amountIn;
        amounts[1] = _out(amountIn, reserveIn, reserveOut);
    }

    /// [amountIn, amountOut]: the least amountIn (after the router fee) that buys amountOut.
    function getAmountsIn(uint256 amountOut, address[] calldata path) external view returns (uint256[] memory amounts) {
        (uint256 reserveIn, uint256 reserveOut) = _reserves(path);
        require(amountOut > 0 && amountOut < reserveOut, "liquidity");
        amounts = new uint256[](2);
        amounts[0] = reserveIn * amountOut * 10000 / ((reserveOut - amountOut) * (10000 - poolFeeBps)) + 1;
        amounts[1] = amountOut;
    }

    function swapExactTokensForETH(uint256 amountIn, uint256 amountOutMin, address[] calldata path, address to, uint256 deadline) external returns (uint256[] memory amounts) {
        require(deadline >= block.timestamp, "expired");
        require(path.length == 2 && path[0] == address(token) && path[1] == WETH, "path");
        uint256 fee = _fee(amountIn, minFeeToken);
        require(amountIn > fee, "amount below minimum fee");
        uint256 amountOut = _out(amountIn - fee, reserveToken, reserveETH);
        require(amountOut >= amountOutMin, "slippage");
        require(token.transferFrom(msg.sender, address(this), amountIn), "transfer");
        require(token.transfer(feeTo, fee), "transfer");
        reserveToken += amountIn - fee;
        reserveETH -= amountOut;
        _sendETH(to, amountOut);
        emit Swap(msg.sender, to, false, amountIn, fee, amountOut);
        amounts = new uint256[](2);
        amounts[0] = amountIn - fee;
        amounts[1] = amountOut;
    }

    function swapExactETHForTokens(uint256 amountOutMin, address[] calldata path, address to, uint256 deadline) external payable returns (uint256[] memory amounts) {
        require(deadline >= block.timestamp, "expired");
        require(path.length == 2 && path[0] == WETH && path[1] == address(token), "path");
        uint256 fee = _fee(msg.value, minFeeETH);
        require(msg.value > fee, "amount below minimum fee");
        uint256 amountOut = _out(msg.value - fee, reserveETH, reserveToken);
        require(amountOut >= amountOutMin, "slippage");
        reserveETH += msg.value - fee;
        reserveToken -= amountOut;
        _sendETH(feeTo, fee);
        require(token.transfer(to, amountOut), "transfer");
        emit Swap(msg.sender, to, true, msg.value, fee, amountOut);
        amounts = new uint256[](2);
        amounts[0] = msg.value - fee;
        amounts[1] = amountOut;
    }

    function _fee(uint256 amountWithFee, uint256 minFee) internal view returns (uint256) {
        uint256 fee = amountWithFee * feeBps / 10000;
        return fee < minFee ? minFee : fee;
    }

    function _noFee(uint256 amountWithFee, uint256 minFee) internal view returns (uint256) {
        uint256 fee = _fee(amountWithFee, minFee);
        return amountWithFee > fee ? amountWithFee - fee : 0;
    }

    /// Least amount paid in whose NoFee part is at least amountNoFee.
    function _withFee(uint256 amountNoFee, uint256 minFee) internal view returns (uint256) {
        if (amountNoFee == 0) return 0;
        uint256 byRate = (amountNoFee * 10000 + (10000 - feeBps) - 1) / (10000 - feeBps);
        uint256 byMinimum = amountNoFee + minFee;
        return byRate > byMinimum ? byRate : byMinimum;
    }

    function _reserves(address[] calldata path) internal view returns (uint256 reserveIn, uint256 reserveOut) {
        require(path.length == 2, "path");
        if (path[0] == WETH && path[1] == address(token)) (reserveIn, reserveOut) = (reserveETH, reserveToken);
        else if (path[0] == address(token) && path[1] == WETH) (reserveIn, reserveOut) = (reserveToken, reserveETH);
        else revert("path");
        require(reserveIn > 0 && reserveOut > 0, "liquidity");
    }

    function _out(uint256 amountIn, uint256 reserveIn, uint256 reserveOut) internal pure returns (uint256) {
        require(amountIn > 0, "amount");
        uint256 inAfterPoolFee = amountIn * (10000 - poolFeeBps);
        return inAfterPoolFee * reserveOut / (reserveIn * 10000 + inAfterPoolFee);
    }

    function _sendETH(address to, uint256 value) internal {
        (bool ok, ) = payable(to).call{value: value}("");
        require(ok, "send");
    }
}
