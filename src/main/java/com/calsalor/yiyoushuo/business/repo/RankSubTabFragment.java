/*
 * Shows one rank list page. The rank type arrives through fragment arguments, is read in onCreate
 * and is sent with each page request. Each RankList reply is turned into a SimpleGameData carrying
 * the list and a has-more flag, and GameInfoData rows are bound by SimpleGameVH.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.os.Bundle;

import com.calsalor.yiyoushuo.business.gamelist.SimpleDisplayFragment;
import com.calsalor.yiyoushuo.business.gamelist.SimpleGameData;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.holders.game.SimpleGameVH;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.data.api.meta.RankList;
import com.calsalor.yiyoushuo.data.api.service.RankService;

import io.reactivex.Observable;

import me.drakeet.multitype.MultiTypeAdapter;

public class RankSubTabFragment extends SimpleDisplayFragment {

    /**
     * Stays -1 when the fragment has no arguments or the key is absent, and -1 is then sent to the
     * service as is.
     */
    private int rankType = -1;

    /**
     * The type travels in the arguments Bundle, which the system restores when it recreates the
     * fragment; a plain field would be lost.
     */
    public static RankSubTabFragment newInstance(int rankType) {
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        RankSubTabFragment fragment = new RankSubTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            rankType = bundle.getInt("rankType", rankType);
        }
    }

    @Override
    public Observable<Object> loadData(int page) {
        return RankService.getInstance().getRankList(page, rankType)
            .map(rankList -> {
                return toSimpleGameData(rankList);
            });
    }

    private static Object toSimpleGameData(RankList rankList) throws Exception {
        SimpleGameData simpleGameData = new SimpleGameData();
        // Only a hasMore value of 1 maps to true; 0 or any other value maps to false.
        simpleGameData.setHasMore(rankList.getHasMore() == 1);
        simpleGameData.setData(rankList.getList());
        return simpleGameData;
    }

    @Override
    protected void registerBinders(MultiTypeAdapter adapter) {
        // A tapped row opens the game detail page by the item's id, with the same source value 7
        // that GameGridAdapter passes.
        adapter.register(GameInfoData.class, new SimpleGameVH(getContext(),
                (position, item) -> GameDetailActivity.start(getContext(), ((GameInfoData) item).getId(), 7)));
    }
}
