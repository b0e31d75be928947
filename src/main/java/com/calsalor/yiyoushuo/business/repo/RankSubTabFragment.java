package com.calsalor.yiyoushuo.business.repo;

import android.os.Bundle;

import com.calsalor.yiyoushuo.business.gamelist.SimpleDisplayFragment;
import com.calsalor.yiyoushuo.business.gamelist.SimpleGameData;
import com.calsalor.yiyoushuo.business.gamelist.SimpleGameItemViewBinder;
import com.calsalor.yiyoushuo.data.api.meta.RankList;
import com.calsalor.yiyoushuo.data.api.service.RankService;

import io.reactivex.h;

import me.drakeet.multitype.e;

/**
 * Shows one rank list page by page; the list kind comes from the "rankType" argument.
 */
public class RankSubTabFragment extends SimpleDisplayFragment {

    /**
     * Stays -1 when no arguments or no "rankType" key were given, and that value is still sent to
     * the service.
     */
    private int rankType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            rankType = bundle.getInt("rankType", rankType);
        }
    }

    @Override
    public h<Object> loadData(int page) {
        return RankService.getInstance().getRankList(page, rankType)
            .a(rankList -> {
                return toSimpleGameData(rankList);
            });
    }

    /**
     * The list has more pages only when the hasMore flag is exactly 1; any other value ends
     * paging.
     */
    private static Object toSimpleGameData(RankList rankList) throws Exception {
        SimpleGameData simpleGameData = new SimpleGameData();
        simpleGameData.setHasMore(rankList.getHasMore() == 1);
        simpleGameData.setData(rankList.getList());
        return simpleGameData;
    }

    @Override
    protected void registerBinders(e adapter) {
        // The binder is built but never registered on the adapter.
        SimpleGameItemViewBinder viewBinder = new SimpleGameItemViewBinder(getContext(), true, true);
    }
}
