/*
 * Hands the effect view id to ApplyEffectRunnable through runOnUiThread when EditImage's
 * one-second Handler delay ends.
 */
package com.ms.sunsetphotoframes;

class ApplyEffectTask implements Runnable {
    final EditImage editImage;
    final int effectId;

    ApplyEffectTask(EditImage editImage, int effectId) {
        this.editImage = editImage;
        this.effectId = effectId;
    }

    @Override
    public void run() {
        editImage.runOnUiThread(new ApplyEffectRunnable(this));
    }
}
