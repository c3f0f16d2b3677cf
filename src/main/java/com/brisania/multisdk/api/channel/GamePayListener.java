/*
 * Forwards results of the gamePay call started by OrderCreateHandler to the ChannelSdk listener.
 * onFinish becomes onSuccess with the same Bundle, and failures pass through with their code and
 * message.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.zalnomex.EEFN_Listener;

class GamePayListener implements EEFN_Listener {
   
   /**
    * Only its channel is read, so results reach whichever listener the channel holds when they
    * arrive.
    */
   final OrderCreateHandler orderHandler;

   GamePayListener(OrderCreateHandler orderHandler) {
      this.orderHandler = orderHandler;
   }

   public void onFailture(int errorCode, String message) {
      orderHandler.channel.listener.onFailture(errorCode, message);
   }

   public void onFinish(Bundle result) {
      orderHandler.channel.listener.onSuccess(result);
   }
}
