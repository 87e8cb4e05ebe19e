package com.galralix.ddz.net.exception;

/**
 * Codes the server puts in the response body's code field. BaseObserver treats only 200 and 400 as
 * normal replies.
 */
public class ServerCode {

  /**
   * 返回码：200 - 成功
   */
  public final static int SERVER_CODE_SUCCESS = 200;
  /**
   * 返回码：400 - 失败
   */
  public final static int SERVER_CODE_FAILURE = 400;
  /**
   * 返回码：401 - token 不合法
   */
  public final static int SERVER_CODE_TOKEN_INVALID = 401;
  /**
   * 返回码：403 - 未携带token
   */
  public final static int SERVER_CODE_NO_TOKEN = 403;
  /**
   * 返回码：412 - 参数错误
   */
  public final static int SERVER_CODE_PARAMETER_ERROR = 412;
  /**
   * 返回码：500 - 服务器异常
   */
  public final static int SERVER_CODE_OTHER = 500;

}
