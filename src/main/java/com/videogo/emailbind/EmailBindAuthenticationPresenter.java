/*
 * Drives the email verification page with RxJava streams. checkEmailAuthentication polls the
 * server and reports each result. timer emits a per-second countdown that ends in timeComplete.
 * The two send methods request a verification mail and show a waiting dialog until the result
 * comes back. Every stream goes to subscribeAsync with the long thread pool, and the anonymous
 * observers reach the view through the static getView.
 */
package com.videogo.emailbind;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class EmailBindAuthenticationPresenter extends BasePresenter implements EmailBindAuthenticationConstract.Presenter {

	public EmailBindAuthenticationConstract.View view;

	public EmailBindAuthenticationPresenter(EmailBindAuthenticationConstract.View view) {
		this.view = view;
	}

	public static EmailBindAuthenticationConstract.View getView(EmailBindAuthenticationPresenter presenter) {
		return presenter.view;
	}

	/**
	 * 定时每10S检测一次绑定状态，若成功则调用检测成功回调，最多网络查询count次。
	 * @param email	邮箱
	 * @param count	最多检测次数，每10S检测一次
	 */
	@Override
	public void checkEmailAuthentication(String email, int count) {
		// Emits count indexes, the first at once. The index value is ignored: each index only
		// triggers one remote check in map.
		Observable<Long> observable = Observable.intervalRange(0, count, 0, 10, TimeUnit.SECONDS);
		Observable<Boolean> map = observable.map(new Function<Long, Boolean>() {
			@Override
			public Boolean apply(Long aLong) throws Exception {
				try{
					// A normal return counts as confirmed and maps to true. A
					// VideoGoNetSDKException is printed and maps to false, so polling continues.
					// Any other exception ends the stream through onError.
					UserRepository.checkEmailAuthentication(email).remote();
					return true;
				}catch (VideoGoNetSDKException e){
					e.printStackTrace();
				}
				return false;
			}
		});
		Observer<Boolean> observer = new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(Boolean success) {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					// Each poll gives exactly one callback: true goes to the success callback,
					// false to the fail callback.
					if(success){
						getView(EmailBindAuthenticationPresenter.this).checkEmailAuthenticationSuccess();
					}else{
						getView(EmailBindAuthenticationPresenter.this).checkEmailAuthenticationFail();
					}
				}

			}

			@Override
			public void onError(Throwable e) {
				getView(EmailBindAuthenticationPresenter.this).checkEmailAuthenticationFail();
			}

			@Override
			public void onComplete() {

			}
		};
		subscribeAsync(map, observer, ThreadManager.getLongPool().getThreadPool());
	}
	/**
	 * 发送短信，并显示等待对话框。
	 * @param email	邮箱地址
	 */
	@Override
	public void sendEmailVerifySms(String email) {
		// The waiting dialog is shown before subscribing. onNext, onError and onComplete below
		// each dismiss it when the view is present.
		Observable<Boolean> observable = UserRepository.sendEmailVerifySms(email).rxRemote();
		if(view != null){
			view.showWaitingDialog("");
		}
		Observer<Boolean> observer = new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Boolean aBoolean) {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					getView(EmailBindAuthenticationPresenter.this).dismissWaitingDialog();
					// On success the activity releases the old countdown and polling and starts
					// new ones.
					getView(EmailBindAuthenticationPresenter.this).sendEmailVerifySmsSuccess();
				}
			}

			@Override
			public void onError(Throwable e) {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					getView(EmailBindAuthenticationPresenter.this).dismissWaitingDialog();
					// The view turns the error's description, or a generic server message, into a
					// toast.
					getView(EmailBindAuthenticationPresenter.this).sendEmailVerifySmsFail((VideoGoNetSDKException) e);
				}
			}

			@Override
			public void onComplete() {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					getView(EmailBindAuthenticationPresenter.this).dismissWaitingDialog();
				}
			}
		};
		subscribeAsync(observable,observer, ThreadManager.getLongPool().getThreadPool());
	}
	/**
	 * 修改邮箱后发送短信，并显示等待对话框。
	 * @param email	邮箱地址
	 */
	@Override
	public void sendEmailVerifySmsNew(String email, String newEmail) {
		// Sends with both the current and the new address. Only onNext and onError dismiss the
		// waiting dialog here; onComplete does nothing.
		Observable<Boolean> observable = UserRepository.sendEmailVerifySmsNew(email,newEmail).rxRemote();
		if(view != null){
			view.showWaitingDialog("");
		}
		Observer<Boolean> observer = new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Boolean aBoolean) {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					getView(EmailBindAuthenticationPresenter.this).dismissWaitingDialog();
					getView(EmailBindAuthenticationPresenter.this).sendEmailVerifySmsSuccess();
				}
			}

			@Override
			public void onError(Throwable e) {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					getView(EmailBindAuthenticationPresenter.this).dismissWaitingDialog();
					getView(EmailBindAuthenticationPresenter.this).sendEmailVerifySmsFail((VideoGoNetSDKException) e);
				}
			}

			@Override
			public void onComplete() {
			}
		};
		subscribeAsync(observable, observer,ThreadManager.getLongPool().getThreadPool());
	}
	/**
	 * 主要用于时间显示，需要方法间隔1S调用一次
	 * 调用一次让View显示time-i time，i范围为1到count
	 * 在最后一秒返回调用一次complete。操作完则调用一次。
	 * 在timeing超过count后不再显示。
	 * @param count	倒计时时间。
	 */
	@Override
	public void timer(int count){
		// Example with count 60: the values 1 to 60 arrive one second apart, the first at once. So
		// timeing shows 59 at 0 s and counts down to 0 at 59 s, and then onComplete calls
		// timeComplete.
		subscribeAsync(Observable.intervalRange(1, count, 0, 1, TimeUnit.SECONDS), new Observer<Long>() {
			@Override
			public void onSubscribe(Disposable d) {

			}
			@Override
			public void onNext(Long aLong) {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					getView(EmailBindAuthenticationPresenter.this).timeing((count-aLong));
				}
			}
			@Override
			public void onError(Throwable e) {

			}
			@Override
			public void onComplete() {
				if(getView(EmailBindAuthenticationPresenter.this) != null){
					getView(EmailBindAuthenticationPresenter.this).timeComplete();
				}
			}
		},ThreadManager.getLongPool().getThreadPool());
	}



}
