/*
 * Sends the email verification mail for the bind page, either for a single binding or for a change
 * of address. Each method turns the repository's remote call into an Observable and subscribes to
 * it on the long thread pool through subscribeAsync. onNext becomes sendEmailVerifySmsSuccess with
 * the email argument, and onError becomes sendEmailVerifySmsFail; both are skipped when the view
 * is null. No waiting dialog is shown here.
 */
package com.videogo.emailbind;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EmailBindPresenter extends BasePresenter implements EmailBindConstract.Presenter{

	public EmailBindConstract.View view;
	public EmailBindPresenter(EmailBindConstract.View view){
		this.view = view;
	}

	public static EmailBindConstract.View getView(EmailBindPresenter presenter) {
		return presenter.view;
	}

	/**
	 * 发送邮箱绑定短信（单绑邮箱）
	 * @param email	邮箱
	 */
	@Override
	public void sendEmailVerifySms(String email) {
		Observable<Boolean> observable = UserRepository.sendEmailVerifySms(email).rxRemote();
		Observer<Boolean> observer = new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Boolean aBoolean) {
				if(getView(EmailBindPresenter.this) != null){
					// Hands the address given to this call back to the view.
					getView(EmailBindPresenter.this).sendEmailVerifySmsSuccess(email);
				}
			}

			@Override
			public void onError(Throwable e) {
				if(getView(EmailBindPresenter.this) != null){
					getView(EmailBindPresenter.this).sendEmailVerifySmsFail((VideoGoNetSDKException) e);
				}
			}

			// Completion needs no action, because the result arrives in onNext.
			@Override
			public void onComplete() {

			}
		};
		subscribeAsync(observable,observer, ThreadManager.getLongPool().getThreadPool());
	}
	/**
	 * 发送邮箱绑定短信（换绑邮箱）
	 * @param email	邮箱
	 */
	@Override
	public void sendEmailVerifySmsNew(String email, String newEmail) {
		Observable<Boolean> observable = UserRepository.sendEmailVerifySmsNew(email,newEmail).rxRemote();
		Observer<Boolean> observer = new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Boolean aBoolean) {
				if(getView(EmailBindPresenter.this) != null){
					// Reports email, the first argument, to the view.
					getView(EmailBindPresenter.this).sendEmailVerifySmsSuccess(email);
				}
			}

			@Override
			public void onError(Throwable e) {
				if(getView(EmailBindPresenter.this) != null){
					getView(EmailBindPresenter.this).sendEmailVerifySmsFail((VideoGoNetSDKException) e);
				}
			}

			@Override
			public void onComplete() {

			}
		};
		subscribeAsync(observable, observer,ThreadManager.getLongPool().getThreadPool());
	}
}
