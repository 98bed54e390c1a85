package com.oblatix.ezdatasource;

/**
 * A local or remote source behind a repository. It keeps the repository so that it can reach the
 * listeners registered there.
 */
public class BaseDataSource {

    public final BaseRepository mRepository;

    public BaseDataSource(BaseRepository repository) {
        this.mRepository = repository;
    }

    public BaseRepository getRepository() {
        return mRepository;
    }
}
